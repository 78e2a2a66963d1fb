/*
 * Binds the fragment's grid, refresh layout, 404 layout and skeleton view by id, and sends clicks
 * on the reload button to onclick. unbind clears those fields and the listener, and may run only
 * once.
 */
package com.pritania.core.wallpaper.index;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pritania.R;

public class IndexWallpaperDescFragment_ViewBinding implements Unbinder {
  private IndexWallpaperDescFragment target;

  private View view7f090e0d;

  @UiThread
  public IndexWallpaperDescFragment_ViewBinding(final IndexWallpaperDescFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRvWelfare = Utils.findRequiredViewAsType(source, R.id.rv_welfare, "field 'mRvWelfare'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLl404 = Utils.findRequiredViewAsType(source, R.id.ll_404, "field 'mLl404'", LinearLayout.class);
    // The skeleton is kept as a plain View, so no type cast is checked for it.
    target.mViewSkeleton = Utils.findRequiredView(source, R.id.v_skeleton, "field 'mViewSkeleton'");
    // The reload button has no field of its own. It is kept in view7f090e0d only so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onclick'");
    view7f090e0d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexWallpaperDescFragment target = this.target;
    // A second unbind fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvWelfare = null;
    target.mRefreshLayout = null;
    target.mLl404 = null;
    target.mViewSkeleton = null;

    // Detaching the listener stops the reload button from calling into the fragment after unbind.
    view7f090e0d.setOnClickListener(null);
    view7f090e0d = null;
  }
}
