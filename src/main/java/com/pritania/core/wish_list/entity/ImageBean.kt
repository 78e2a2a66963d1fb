/*
 * Holds one nullable image source string, which starts as null.
 */
package com.pritania.core.wish_list.entity

class ImageBean {
    var sourceImg: String? = null

}
