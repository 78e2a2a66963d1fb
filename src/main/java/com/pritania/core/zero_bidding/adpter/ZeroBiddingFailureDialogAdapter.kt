/*
 * Shows outbid records as image thumbnails and keeps one selected position. A tap stores the
 * position and redraws every row, so only that row is marked selected. It then tells the
 * registered listener, so the dialog can switch to that record.
 */
package com.pritania.core.zero_bidding.adpter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pritania.R
import com.pritania.core.zero_bidding.entity.OutBiddingInfo
import com.pritania.util.ImageUtils

/**
 * 多条出价被超越记录的横向列表，点一项选中并通知弹框切换
 */
class ZeroBiddingFailureDialogAdapter :
    BaseQuickAdapter<OutBiddingInfo.OutBiddingInfoBean, BaseViewHolder>(R.layout.item_zero_bidding_dialog) {

    private var listener: Listener? = null
    /**
     * Starts at 0, so the first record shows as selected before any tap.
     */
    private var selected = 0

    init {
        setOnItemClickListener { _, _, position ->
            selected = position
            notifyDataSetChanged()
            listener?.itemChange(position)
        }
    }

    override fun convert(holder: BaseViewHolder, item: OutBiddingInfo.OutBiddingInfoBean) {
        ImageUtils.loadCornersImage(holder.getView<ImageView>(R.id.iv_item_photo), item.productImg, 4)
        // Sets the row's selected view state by comparing its layoutPosition with selected.
        holder.itemView.isSelected = holder.layoutPosition == selected
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun itemChange(position: Int)
    }
}
