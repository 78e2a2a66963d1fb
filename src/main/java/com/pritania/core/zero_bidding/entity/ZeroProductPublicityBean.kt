/*
 * Holds the deal announcements in a list that starts empty; each row feeds publicityAdapter.
 */
package com.pritania.core.zero_bidding.entity

class ZeroProductPublicityBean {
    var list: List<ProductPublicityBean> = ArrayList()

    /**
     * 成交公示：谁以多少金币拍得哪件商品
     */
    class ProductPublicityBean {
        var userName: String = ""
        var productName: String = ""
        var integral: Int = 0
    }
}
