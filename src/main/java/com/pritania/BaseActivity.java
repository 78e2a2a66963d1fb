/*
 * Base screen for the app's activities. onCreate sets the layout from getLayout, binds
 * ButterKnife, then calls initLayout, so subclasses can use bound views there. The Unbinder taken
 * in onCreate is released in onDestroy. initToolBar wires the shared toolbar and toLinkPageNormal
 * opens another screen.
 */
package com.pritania;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基础 Activity：setContentView(getLayout())，ButterKnife 绑定后调用 initLayout
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    protected abstract int getLayout();

    protected abstract void initLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Binding has to follow setContentView because ButterKnife finds views in the content just
        // set. It has to precede initLayout so fields are filled before subclasses touch them.
        unbinder = ButterKnife.bind(this);
        initLayout();
    }

    /**
     * 标题栏（layout_toolbar）：返回键关闭页面，右侧文字为空时隐藏
     */
    protected void initToolBar(String title, String rightText, View.OnClickListener rightListener) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // A layout without the shared toolbar skips all toolbar setup.
        if (toolbar == null) return;
        // The back arrow simply closes this screen.
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) toolbar.findViewById(R.id.tv_title_name)).setText(title);
        TextView tvRight = toolbar.findViewById(R.id.tv_right);
        tvRight.setText(rightText);
        tvRight.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
        tvRight.setOnClickListener(rightListener);
    }

    public void toLinkPageNormal(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }
}
