/*
 * Hosts the main wallpaper screen. Once the layout's tab bar and pager are bound,
 * MainWallpaperTabHelper receives both and sets up the tabs and pages.
 */
package com.pritania.core.wallpaper;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.pritania.BaseActivity;
import com.pritania.R;

public class MainWallpaperActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    /**
     * Kept in a field so the helper stays reachable for as long as the activity lives.
     */
    private MainWallpaperTabHelper mainTabHelper;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initLayout() {
        mainTabHelper = new MainWallpaperTabHelper(this);
        mainTabHelper.init(mTabLayout, mViewPager);
    }
}
