package com.pritania.core.select_skin;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.MyExchangeBean;

/**
 * 滚动的兑换记录
 */
public class SelectSkinExchangeListAdapter extends BaseQuickAdapter<MyExchangeBean.ListDTO, BaseViewHolder> {

    /**
     * Rows use the item_select_skin_exchange layout.
     */
    public SelectSkinExchangeListAdapter() {
        super(R.layout.item_select_skin_exchange);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyExchangeBean.ListDTO item) {
        // Puts the prefix 已兑换 and a space before the record's name, so a name X shows as 已兑换 X.
        holder.setText(R.id.tv_exchange_name, "已兑换 " + item.getName());
    }
}
