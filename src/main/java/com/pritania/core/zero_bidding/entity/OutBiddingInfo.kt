package com.pritania.core.zero_bidding.entity

class OutBiddingInfo {
    var list: List<OutBiddingInfoBean> = ArrayList()

    /**
     * 出价被超越：integral 为退回的金币
     */
    class OutBiddingInfoBean {
        var id: Int = 0
        var pid: Int = 0
        var productImg: String = ""
        var integral: Int = 0
    }
}
