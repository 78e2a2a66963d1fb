/*
 * Product detail screen. It reads the Product passed as the serializable extra KEY_PRODUCT and
 * shows its image, name and coin price. It then appends one full-width image view for each URL in
 * the comma-separated imgs field.
 */
package com.pritania.activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.util.ImageUtils;
import com.sw.basiclib.entity.Product;

/**
 * 商品详情：图片、名称、所需金币和详情图（imgs，逗号分隔）
 */
public class ProductDetailActivity extends BaseActivity {

    public static final String KEY_PRODUCT = "key_product";
    public static final String KEY_PAGER_POSITION = "key_pager_position";
    public static final String KEY_ITEM_POSITION = "key_item_position";

    @Override
    protected int getLayout() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initLayout() {
        initToolBar("商品详情", "", null);
        // The extra must be present; a null product fails at the first getter below.
        Product product = (Product) getIntent().getSerializableExtra(KEY_PRODUCT);
        ImageUtils.loadImgByUrl(findViewById(R.id.iv_product), product.getImg());
        ((TextView) findViewById(R.id.tv_name)).setText(product.getName());
        ((TextView) findViewById(R.id.tv_amount)).setText("需要金币:" + product.getAmount());
        LinearLayout llDetail = findViewById(R.id.ll_detail);
        // For example "a.png, b.png," splits into "a.png" and " b.png", because split drops
        // trailing empty parts. A part is trimmed only after the emptiness check, so "a,,b" skips
        // the empty middle but a lone space still gets a view.
        for (String img : product.getImgs().split(",")) {
            if (!TextUtils.isEmpty(img)) {
                ImageView imageView = new ImageView(this);
                // Adjusting bounds lets the wrap-content height follow the image's aspect ratio at
                // full width.
                imageView.setAdjustViewBounds(true);
                llDetail.addView(imageView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ImageUtils.loadImgByUrl(imageView, img.trim());
            }
        }
    }
}
