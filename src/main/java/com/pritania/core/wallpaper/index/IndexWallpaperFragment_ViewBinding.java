/*
 * Looks up the tab strip and pager in the fragment's root view and assigns them to its fields,
 * then clears both fields again on unbind; a missing or wrongly typed view fails at construction.
 */
package com.pritania.core.wallpaper.index;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pritania.R;

public class IndexWallpaperFragment_ViewBinding implements Unbinder {
  private IndexWallpaperFragment target;

  public IndexWallpaperFragment_ViewBinding(IndexWallpaperFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    IndexWallpaperFragment target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
