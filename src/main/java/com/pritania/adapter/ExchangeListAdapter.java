/*
 * Binds exchange records to item rows: image with corner radius 8, name, status label and create
 * time. Records with status up to 3 whose end time is still ahead also get a countdown. Every
 * started countdown is kept in timers until clearTimers stops them all.
 */
package com.pritania.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.MyExchangeBean;
import com.pritania.util.ImageUtils;
import com.pritania.widget.countdown.CountdownView;

import java.util.HashSet;
import java.util.Set;

/**
 * 兑换记录：商品图、名称、状态、兑换时间；排名中且未到结束时间的记录显示倒计时
 */
public class ExchangeListAdapter extends BaseQuickAdapter<MyExchangeBean.ListDTO, BaseViewHolder> {

    /**
     * Indexed by status. Status 0 and any value outside 1..5 show empty text; for example status 4
     * shows 待发货.
     */
    private static final String[] STATUS = {"", "排队中", "冲榜中", "开奖中", "待发货", "已发货"};
    private final Set<CountdownView> timers = new HashSet<>();

    public ExchangeListAdapter() {
        super(R.layout.item_exchange_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyExchangeBean.ListDTO item) {
        ImageUtils.loadCornersImage(holder.getView(R.id.iv_product), item.getImg(), 8);
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_status, item.getStatus() > 0 && item.getStatus() < STATUS.length ? STATUS[item.getStatus()] : "")
                .setText(R.id.tv_time, item.getCreateTime());
        CountdownView timer = holder.getView(R.id.cdv_time);
        // Compared with the current time in milliseconds: an end 10000 ms ahead gives left 10000
        // and a running countdown, while a past end gives a negative value and no countdown.
        long left = item.getEndTime() - System.currentTimeMillis();
        // Stopped first because rows are recycled, and a view may still be counting for the record
        // it showed before.
        timer.stop();
        if (item.getStatus() <= 3 && left > 0) {
            timer.start(left);
            // The set holds views, so a recycled view that restarts is stored only once.
            timers.add(timer);
        }
        timer.setVisibility(item.getStatus() <= 3 && left > 0 ? View.VISIBLE : View.GONE);
    }

    // 停止所有倒计时
    public void clearTimers() {
        for (CountdownView timer : timers) timer.stop();
        timers.clear();
    }
}
