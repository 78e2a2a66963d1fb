/*
 * Holds won, unclaimed products in a list that starts empty; each record is Serializable, and only
 * endTime is nullable.
 */
package com.pritania.core.zero_bidding.entity

import java.io.Serializable

class ZeroBiddingSuccess {
    var list: List<ZeroBiddingSuccessBean> = ArrayList()

    /**
     * 竞拍成功待领取的商品，endTime 为领取截止时间（毫秒）
     */
    class ZeroBiddingSuccessBean : Serializable {
        var id: Int = 0
        var pid: Int = 0
        var typeId: Int = 0
        var name: String = ""
        var img: String = ""
        var endTime: Long? = null
    }
}
