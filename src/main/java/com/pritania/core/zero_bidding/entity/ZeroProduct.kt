/*
 * Holds the auction products in a MutableList that starts empty, so items can be reordered or
 * changed in place.
 */
package com.pritania.core.zero_bidding.entity

class ZeroProduct {
    var list: MutableList<ZeroProductBean> = ArrayList()

    /**
     * realName 为对应游戏名，与已安装应用名匹配；integral 为当前最高出价
     */
    class ZeroProductBean {
        var pid: Int = 0
        var name: String = ""
        var img: String = ""
        var realName: String = ""
        var integral: Int = 0
    }
}
