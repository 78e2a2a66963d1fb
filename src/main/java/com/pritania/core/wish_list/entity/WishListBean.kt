/*
 * Holds the wish list; list stays null until set, while each Item's text fields default to empty
 * strings.
 */
package com.pritania.core.wish_list.entity

import java.io.Serializable

class WishListBean {
    var list: List<Item>? = null

    /**
     * status 1 愿望送达, 其它为愿望完成
     */
    class Item : Serializable {
        var content: String = ""
        var status: Int = 0
        var createDate: String = ""
        var imgUrl: String? = null
    }
}
