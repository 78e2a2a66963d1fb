/*
 * Exchange confirmation screen. start packs the exchange type and Product into the intent, and
 * initLayout shows the product. On confirm it calls exchangeProduct with the product pid and that
 * type. The success callback wrapped by ScoreModel.saveThen shows a toast, calls
 * PrizeHelper.refresh, then finishes. Subclasses change only getTitleText and the class they
 * launch.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.core.select_skin.PrizeHelper;
import com.pritania.http.ExchangeService;
import com.pritania.http.RetrofitUtils;
import com.pritania.model.ScoreModel;
import com.pritania.util.ImageUtils;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.entity.Product;

/**
 * 兑换皮肤：显示商品，确认后提交兑换，服务器扣金币并记入兑换记录
 */
public class SkinExchangeInfoActivity extends BaseActivity {

    private static final String KEY_TYPE = "key_type";
    private static final String KEY_PRODUCT = "key_product";

    public static void start(Context context, int type, Product product, boolean isPrize, String from) {
        start(context, SkinExchangeInfoActivity.class, type, product);
    }

    /**
     * Package-private so subclasses in this package can launch their own class with the same two
     * extras.
     */
    static void start(Context context, Class<?> cls, int type, Product product) {
        context.startActivity(new Intent(context, cls).putExtra(KEY_TYPE, type).putExtra(KEY_PRODUCT, product));
    }

    protected String getTitleText() {
        return "兑换皮肤";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_info;
    }

    @Override
    protected void initLayout() {
        initToolBar(getTitleText(), "", null);
        // Type defaults to 1 when the caller passed none.
        int type = getIntent().getIntExtra(KEY_TYPE, 1);
        // The product extra must be set; without it the first getter throws.
        Product product = (Product) getIntent().getSerializableExtra(KEY_PRODUCT);
        ImageUtils.loadImgByUrl(findViewById(R.id.iv_product), product.getImg());
        ((TextView) findViewById(R.id.tv_name)).setText(product.getName());
        ((TextView) findViewById(R.id.tv_amount)).setText("需要金币:" + product.getAmount());
        findViewById(R.id.tv_confirm).setOnClickListener(v ->
                RetrofitUtils.getService(ExchangeService.class).exchangeProduct(product.getPid(), type)
                        .enqueue(ScoreModel.saveThen(bean -> {
                            ToastUtil.show("兑换成功");
                            // The same refresh MyApplication runs at start-up, repeated here after
                            // a successful exchange.
                            PrizeHelper.refresh();
                            finish();
                        })));
    }
}
