/*
 * Shows the exchange record id and product number that start passes as "id" and "pid". They appear
 * as two text lines in the shared record layout, and a missing extra shows as 0.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * 排行榜：排名中的兑换记录及其商品
 */
public class RankingActivity extends BaseActivity {

    public static void start(Context context, int id, int pid) {
        context.startActivity(new Intent(context, RankingActivity.class).putExtra("id", id).putExtra("pid", pid));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_record_info;
    }

    @Override
    protected void initLayout() {
        initToolBar("排行榜", "", null);
        ((TextView) findViewById(R.id.tv_info)).setText("兑换记录：" + getIntent().getIntExtra("id", 0)
                + "\n商品编号：" + getIntent().getIntExtra("pid", 0));
    }
}
