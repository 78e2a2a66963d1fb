/*
 * Backpack screen for wallpapers: inflates its layout and shows a toolbar titled with the backpack
 * label.
 */
package com.pritania.core.wallpaper.mine;

import com.pritania.BaseActivity;
import com.pritania.R;

public class MyBagWallpaperActivity extends BaseActivity {
    @Override
    protected void initLayout() {
        initToolBar("背包", "", null);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_bag_wallpaper;
    }
}
