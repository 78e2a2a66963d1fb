/*
 * Binds the profile fragment's avatar, name and music checkbox fields and wires four tappable
 * views to its onViewClicked handler, each through butterknife's debouncing click listener. The
 * clickable views are kept in fields so that unbind can detach their listeners. Unbind then clears
 * every field and refuses to run twice.
 */
package com.pritania.core.wallpaper.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineWallpaperFragment_ViewBinding implements Unbinder {
  private MineWallpaperFragment target;

  private View ivSettingView;

  private View ivFeedbackView;

  private View rlExchangeRecordView;

  private View rlMineMyBagView;

  public MineWallpaperFragment_ViewBinding(final MineWallpaperFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the per-view fields keep the references that unbind
    // needs.
    View view;
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mTvName'", TextView.class);
    target.cbMusic = Utils.findRequiredViewAsType(source, R.id.cb_music, "field 'cbMusic'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    ivSettingView = view;
    // The debouncing wrapper drops clicks that arrive before it re-enables itself; the fragment
    // then applies its own FastClickUtil check by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_feedback, "method 'onViewClicked'");
    ivFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exchange_record, "method 'onViewClicked'");
    rlExchangeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_my_bag, "method 'onViewClicked'");
    rlMineMyBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineWallpaperFragment target = this.target;
    // Throws on a second call because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;
    target.cbMusic = null;

    // Detaching the listeners stops later taps from reaching the fragment through the target
    // captured by each anonymous listener.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivFeedbackView.setOnClickListener(null);
    ivFeedbackView = null;
    rlExchangeRecordView.setOnClickListener(null);
    rlExchangeRecordView = null;
    rlMineMyBagView.setOnClickListener(null);
    rlMineMyBagView = null;
  }
}
