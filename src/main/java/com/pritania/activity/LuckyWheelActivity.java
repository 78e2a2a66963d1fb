/*
 * Screen that only inflates the lucky-wheel layout and sets its toolbar title, with no right
 * action.
 */
package com.pritania.activity;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * 幸运大转盘
 */
public class LuckyWheelActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_lucky_wheel;
    }

    @Override
    protected void initLayout() {
        initToolBar("幸运大转盘", "", null);
    }
}
