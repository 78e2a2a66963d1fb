/*
 * Handles a tap on a welfare list item by reading the Product at that position and branching on
 * the host activity. In SelectSkinTabActivity it posts the pick and closes the screen; anywhere
 * else it hands the product to SelectSkinUtil.getCoin.
 */
package com.pritania.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pritania.activity.SelectSkinTabActivity;
import com.pritania.event.SelectSkinListFinishEvent;
import com.pritania.util.SelectSkinUtil;
import com.sw.basiclib.entity.Product;
import com.sw.basiclib.event.base.EventBusHelper;

/**
 * 福利列表点击：选皮肤页中选中该皮肤并返回，其他页面走获取金币流程
 */
public class WelfareListener implements OnItemClickListener {

    private final FragmentActivity mActivity;

    public WelfareListener(FragmentActivity activity, int pagerPosition) {
        mActivity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The cast assumes the adapter holds Product items; any other item type throws
        // ClassCastException.
        Product product = (Product) adapter.getItem(position);
        if (mActivity instanceof SelectSkinTabActivity) {
            // The event is posted before finish(), so the pick is sent even though this screen is
            // closing.
            EventBusHelper.post(new SelectSkinListFinishEvent(product));
            mActivity.finish();
        } else {
            SelectSkinUtil.getInstance().getCoin(mActivity, product);
        }
    }
}
