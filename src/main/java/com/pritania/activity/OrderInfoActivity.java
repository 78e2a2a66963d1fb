/*
 * Order screen. start puts the order id in the extra "id", and initLayout prints it in the shared
 * record layout.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * 订单详情：兑换记录的订单号
 */
public class OrderInfoActivity extends BaseActivity {

    public static void start(Context context, int id) {
        context.startActivity(new Intent(context, OrderInfoActivity.class).putExtra("id", id));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_record_info;
    }

    @Override
    protected void initLayout() {
        // An intent without "id" shows order number 0.
        initToolBar("订单详情", "", null);
        ((TextView) findViewById(R.id.tv_info)).setText("订单号：" + getIntent().getIntExtra("id", 0));
    }
}
