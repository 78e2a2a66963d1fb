/*
 * Fills each wish row with its content and date, plus a status label chosen from status alone: 1
 * shows 愿望送达 in color_00e600, and any other value, including the default 0, shows 愿望完成 in
 * color_78B7FF.
 */
package com.pritania.core.wish_list.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pritania.R
import com.pritania.core.wish_list.entity.WishListBean

class WishListAdapter : BaseQuickAdapter<WishListBean.Item, BaseViewHolder>(R.layout.item_wish_list) {
    override fun convert(holder: BaseViewHolder, item: WishListBean.Item) {
        val delivered = item.status == 1
        holder.setText(R.id.tv_wish_content, item.content)
            .setText(R.id.tv_wish_date, item.createDate)
            .setText(R.id.tv_wish_status, if (delivered) "愿望送达" else "愿望完成")
            .setTextColorRes(R.id.tv_wish_status, if (delivered) R.color.color_00e600 else R.color.color_78B7FF)
    }
}
