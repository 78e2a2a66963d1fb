/*
 * Holds the outbid records in a list that starts empty; each record is Serializable, so it can be
 * passed whole.
 */
package com.pritania.core.zero_bidding.entity

import java.io.Serializable

class OutBiddingInfo {
    var list: List<OutBiddingInfoBean> = ArrayList()

    /**
     * 出价被超越：integral 为退回的金币
     */
    class OutBiddingInfoBean : Serializable {
        var id: Int = 0
        var pid: Int = 0
        var productImg: String = ""
        var integral: Int = 0
    }
}
