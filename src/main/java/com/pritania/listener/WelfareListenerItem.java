/*
 * Routes taps on a welfare item's child views by view id. The collect icon asks the server to
 * toggle the collect flag and broadcasts the returned state; the exchange button starts
 * SelectSkinUtil's coin flow; any other id does nothing.
 */
package com.pritania.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pritania.R;
import com.pritania.event.CollectEvent;
import com.pritania.http.ExchangeService;
import com.pritania.http.ResultCallBack;
import com.pritania.http.RetrofitUtils;
import com.pritania.util.SelectSkinUtil;
import com.sw.basiclib.entity.Product;
import com.sw.basiclib.event.base.EventBusHelper;

/**
 * 福利子项点击：收藏（服务器切换后通知所在页更新图标）、兑换（获取金币流程）
 */
public class WelfareListenerItem implements OnItemChildClickListener {

    private final FragmentActivity mActivity;

    public WelfareListenerItem(FragmentActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Product product = (Product) adapter.getItem(position);
        // In this branch, FragmentManager.findFragment throws if the view is not inside a
        // fragment, requireArguments throws if that fragment has no arguments, and a missing
        // position key gives -1.
        if (view.getId() == R.id.iv_collect) {
            // 所在 WelfareFragment 的页码，CollectEvent 只由该页处理
            int pagerPosition = FragmentManager.findFragment(view).requireArguments().getInt("position", -1);
            // The new collect state comes from the server's reply, not from the local product, so
            // the icon follows whatever the server decided.
            RetrofitUtils.getService(ExchangeService.class).collectProduct(product.getPid())
                    .enqueue(new ResultCallBack<Boolean>() {
                        @Override
                        public void onSuccess(Boolean collect) {
                            // position is the adapter index captured at tap time, so if the list
                            // changes before the reply, the event still carries the old index.
                            EventBusHelper.post(new CollectEvent(pagerPosition, position, collect));
                        }
                    });
        } else if (view.getId() == R.id.tv_exchange) {
            SelectSkinUtil.getInstance().getCoin(mActivity, product);
        }
    }
}
