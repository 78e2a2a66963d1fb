/*
 * Binds the activity's tab bar and pager fields to views by id and clears them on unbind, which
 * may run only once.
 */
package com.pritania.core.wallpaper;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pritania.R;

public class MainWallpaperActivity_ViewBinding implements Unbinder {
  private MainWallpaperActivity target;

  @UiThread
  public MainWallpaperActivity_ViewBinding(MainWallpaperActivity target) {
    // With no explicit root, the search covers the window's whole decor view, so the ids may sit
    // anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainWallpaperActivity_ViewBinding(MainWallpaperActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainWallpaperActivity target = this.target;
    // Thrown on a second unbind, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
