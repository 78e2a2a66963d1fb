/*
 * Connects the fragment's annotated fields and click handler to views in a layout, and later
 * releases them. The constructor looks up each required view by id and stores it in the matching
 * field. It then attaches click listeners to the active-amount text and the change-skin layout,
 * and both forward to onViewClicked. unbind clears the fields and listeners and may run only once
 * per binding.
 */
package com.pritania.core.select_skin;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.widget.AutoPollRecyclerView;

public class SelectSkinFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already released.
   */
  private SelectSkinFragment target;

  /**
   * Keeps the change-skin view so that unbind can remove its listener.
   */
  private View view7f090856;

  /**
   * Keeps the active-amount view so that unbind can remove its listener.
   */
  private View view7f090bba;

  @UiThread
  public SelectSkinFragment_ViewBinding(final SelectSkinFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type. The quoted
    // text names the field in the error message.
    target.mIvBlurImage = Utils.findRequiredViewAsType(source, R.id.iv_blur_image, "field 'mIvBlurImage'", ImageView.class);
    target.mIvGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'mIvGoodsImage'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'mTvGoodsAmount'", TextView.class);
    target.mTvGoldAmount = Utils.findRequiredViewAsType(source, R.id.tv_gold_amount, "field 'mTvGoldAmount'", TextView.class);
    // This view is both a field and a click target, so it is found once, then cast, then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_active_amount, "field 'mTvActiveAmount' and method 'onViewClicked'");
    target.mTvActiveAmount = Utils.castView(view, R.id.tv_active_amount, "field 'mTvActiveAmount'", TextView.class);
    view7f090bba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views go to one handler, which tells them apart by id.
        target.onViewClicked(p0);
      }
    });
    target.mTvProgressText = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount_progress_text, "field 'mTvProgressText'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount_progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mRvExchangeList = Utils.findRequiredViewAsType(source, R.id.rv_exchange_list, "field 'mRvExchangeList'", AutoPollRecyclerView.class);
    target.mTvGetGold = Utils.findRequiredViewAsType(source, R.id.tv_get_gold, "field 'mTvGetGold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_skin, "method 'onViewClicked'");
    view7f090856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSkinFragment target = this.target;
    // A second unbind fails here rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBlurImage = null;
    target.mIvGoodsImage = null;
    target.mTvGoodsName = null;
    target.mTvGoodsAmount = null;
    target.mTvGoldAmount = null;
    target.mTvActiveAmount = null;
    target.mTvProgressText = null;
    target.mProgressBar = null;
    target.mRvExchangeList = null;
    target.mTvGetGold = null;

    // Listeners are detached so the views no longer call into the fragment after unbinding.
    view7f090bba.setOnClickListener(null);
    view7f090bba = null;
    view7f090856.setOnClickListener(null);
    view7f090856 = null;
  }
}
