/*
 * Settings screen with two rows. Each row opens its Constant URL in a WebRuleTipNewDialog, shown
 * on the activity's fragment manager under the tag "web_rule".
 */
package com.pritania.activity;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.config.Constant;
import com.pritania.dialog.WebRuleTipNewDialog;

/**
 * 设置：隐私协议、ICP备案，在网页弹窗中打开
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initLayout() {
        initToolBar("设置", "", null);
        findViewById(R.id.tv_user_agreement).setOnClickListener(v -> showWeb(Constant.URL_USER_AGREEMENT));
        findViewById(R.id.tv_icp).setOnClickListener(v -> showWeb(Constant.URL_ICP));
    }

    private void showWeb(String url) {
        // Each click creates and shows a new dialog instance.
        new WebRuleTipNewDialog(url).show(getSupportFragmentManager(), "web_rule");
    }
}
