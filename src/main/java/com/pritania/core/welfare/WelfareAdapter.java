/*
 * Renders reward products into cells: image, price in points, struck-through original price,
 * hot/new badge, exchange or earn button, collect icon and an optional activity tag. Cell
 * appearance follows ConfigStyleHelper's vertical styles, which the fragment also uses to pick the
 * item layout, so the two must agree. A second convert handles partial updates: a payload carrying
 * the collect icon's id redraws only that icon, which is how favourite toggles appear without
 * rebinding the cell.
 */
package com.pritania.core.welfare;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.cache.config.SpConfig;
import com.pritania.util.ConfigStyleHelper;
import com.pritania.util.DateUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.ViewUtils;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.entity.Product;
import com.sw.basiclib.utils.ChannelHelper;

import java.math.BigDecimal;
import java.util.List;

public class WelfareAdapter extends BaseQuickAdapter<Product, BaseViewHolder> implements LoadMoreModule {
  /**
   * Decided once per adapter from the app channel; when true, every cell shows the activity tag
   * and a coin icon beside the price.
   */
  private boolean isPdd = false;
  private boolean isFromSearch = false;

  public WelfareAdapter(int layoutResId, boolean isFromSearch) {
    super(layoutResId);
    this.isFromSearch = isFromSearch;
    String channel = ChannelHelper.getChannel(MyApplication.getAppContext());
    // Set only for a non-empty channel containing the marker substring; any other channel,
    // including an empty one, leaves the tag hidden.
    if (!TextUtils.isEmpty(channel) && channel.contains("pdd")) {
      isPdd = true;
    } else {
      isPdd = false;
    }
  }

  @Override
  protected void convert(BaseViewHolder holder, Product product) {
    ImageView ivProduct = holder.getView(R.id.ivProduct);
    TextView tv_name = holder.getView(R.id.tv_name);
    TextView tv_price = holder.getView(R.id.tv_current_price);
    TextView tv_price_other = holder.getView(R.id.tv_original_price);
    TextView tv_exchange = holder.getView(R.id.tv_exchange);
    ImageView ivCollect = holder.getView(R.id.iv_collect);
    ImageView iv_hot_new = holder.getView(R.id.iv_hot_new);
    TextView tv_active = holder.getView(R.id.tv_active);


    //显示福利图片
    ImageUtils.loadImgByUrl(ivProduct, product.getImg());

    // A price of zero or less hides the original price with INVISIBLE rather than GONE, so the
    // cell keeps that space.
    if (product.getPrice() > 0) {
      tv_price_other.setVisibility(View.VISIBLE);
      tv_price_other.setText("原价:  " + product.getPrice());
      tv_price_other.setPaintFlags(tv_price_other.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    } else {
      tv_price_other.setVisibility(View.INVISIBLE);
    }
    //搜索页不显示收藏
    ivCollect.setVisibility(isFromSearch ? View.GONE : View.VISIBLE);

    //显示价格
    tv_price.setText(String.valueOf(new BigDecimal(product.getAmount()).intValue()));
    // The price set above is the amount's integer part, so an amount of 12.9 would print as 12.
    // Vertical styles use the tall button images; the others use the horizontal ones.
    if (ConfigStyleHelper.useVerticalStyle() || ConfigStyleHelper.useVerticalAndTurkeyStyle()) {
      // The comparison is strict: with a score of 100 and an amount of 100 the cell shows the
      // get-more button, not exchange.
      if (SpScore.getScore() > product.getAmount()) {
        tv_exchange.setBackgroundResource(R.mipmap.ic_exchange);
      } else {
        tv_exchange.setBackgroundResource(R.mipmap.ic_get);
      }
      // Hot wins over new; otherwise a product created fewer than 7 days ago gets the new badge (6
      // days shows it, 7 hides it).
      if (product.isHot()) {
        iv_hot_new.setVisibility(View.VISIBLE);
        iv_hot_new.setImageResource(R.mipmap.ic_float_hot0);
      } else {
        if (DateUtil.intervalDay(product.getCreateTime()) < 7) {
          iv_hot_new.setVisibility(View.VISIBLE);
          iv_hot_new.setImageResource(R.mipmap.ic_float_new);
        } else {
          iv_hot_new.setVisibility(View.GONE);
        }
      }

      // Only the vertical styles indent the name with spaces, and only while a badge is visible.
      if (iv_hot_new.getVisibility() == View.GONE) {
        tv_name.setText(product.getName());
      } else {
        tv_name.setText("              " + product.getName());
      }
    } else {
      tv_name.setText(product.getName());
      if (SpScore.getScore() > product.getAmount()) {
        tv_exchange.setBackgroundResource(R.mipmap.ic_exchange_horizontal);
      } else {
        tv_exchange.setBackgroundResource(R.mipmap.ic_get_coin_horizontal);
      }

      if (product.isHot()) {
        iv_hot_new.setVisibility(View.VISIBLE);
        iv_hot_new.setImageResource(R.mipmap.ic_float_hot0);
      } else {
        if (DateUtil.intervalDay(product.getCreateTime()) < 7) {
          iv_hot_new.setVisibility(View.VISIBLE);
          iv_hot_new.setImageResource(R.mipmap.ic_float_new);
        } else {
          iv_hot_new.setVisibility(View.GONE);
        }
      }
    }

    //显示标签
    try {
      // Any exception while setting the tag or drawables is printed and swallowed, so binding
      // still reaches the collect icon.
      if (isPdd) {
        tv_active.setVisibility(View.VISIBLE);
        tv_active.setText(String.valueOf(SpConfig.getNeedActive()));
        ViewUtils.setDrawLeft(holder.itemView.getContext(), R.mipmap.ic_active_small, tv_active);

        ViewUtils.setDrawLeft(holder.itemView.getContext(), R.mipmap.ic_coin_small, tv_price);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    updateCollectStatus(ivCollect, product.isCollect());
  }

  private void updateCollectStatus(ImageView ivCollect, boolean isCollect) {
    if (ConfigStyleHelper.useVerticalStyle() || ConfigStyleHelper.useVerticalAndTurkeyStyle()) {
      if (isCollect) {
        ivCollect.setImageResource(R.mipmap.ic_welfare_select);
      } else {
        ivCollect.setImageResource(R.mipmap.ic_welfare_un_select);
      }
    } else {
      if (isCollect) {
        ivCollect.setImageResource(R.mipmap.ic_welfare_select0);
      } else {
        ivCollect.setImageResource(R.mipmap.ic_welfare_un_select0);
      }
    }
  }

  @Override
  protected void convert(BaseViewHolder holder, Product product, List<?> payloads) {
    super.convert(holder, product, payloads);
    // With no payload nothing more happens here; full binding goes through the two-argument
    // convert.
    if (payloads == null || payloads.isEmpty()) {
      return;
    }
    // The payload is the view id passed by the fragment's notifyItemChanged; only the first
    // payload is read, and a non-integer value would throw here.
    int key = Integer.parseInt(String.valueOf(payloads.get(0)));
    switch (key) {
      // Uses the collect flag the fragment has already set on the product.
      case R.id.iv_collect:
        ImageView ivCollect = holder.getView(R.id.iv_collect);
        updateCollectStatus(ivCollect, product.isCollect());
        break;

      default:
        break;
    }
  }

}
