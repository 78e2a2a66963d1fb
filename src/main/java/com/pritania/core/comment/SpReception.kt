/*
 * Keeps the good comment popup's boolean flags in SPUtils, and each flag reads as false when it is
 * unset. Setting the shown flag also posts a GoodCommentEvent so listeners learn of the change.
 */
package com.pritania.core.comment

import com.sw.basiclib.event.base.EventBusHelper
import com.sw.basiclib.utils.SPUtils

/**
 * 好评弹窗
 */
object SpReception {

    /**
     * 领取时间
     */
    private const val RECEPTION_REWARD_TIME = "RECEPTION_REWARD_TIME"

    /**
     * 领取标志
     */
    private const val RECEPTION_REWARD = "reception_reward"

    /**
     * 领取时间
     */
    @JvmStatic
    fun getReceptionTime(): Boolean {
        // The cast assumes only booleans are stored under this key.
        return SPUtils.get(RECEPTION_REWARD_TIME, false) as Boolean
    }

    /**
     * 领取时间
     */
    @JvmStatic
    fun setReceptionTime(init: Boolean) {
        SPUtils.put(RECEPTION_REWARD_TIME, init)
    }

    /**
     * 是否领取
     */
    @JvmStatic
    fun getReception(): Boolean {
        return SPUtils.get(RECEPTION_REWARD, false) as Boolean
    }

    /**
     * 是否领取
     */
    @JvmStatic
    fun setReception(init: Boolean) {
        SPUtils.put(RECEPTION_REWARD, init)
    }


    private const val SHOW_GOOD_COMMENT = "SHOW_GOOD_COMMENT"

    /**
     * 是否已经显示过好评弹窗
     */
    @JvmStatic
    fun getShowGoodComment(): Boolean {
        return SPUtils.get(SHOW_GOOD_COMMENT, false) as Boolean
    }

    /**
     * 是否已经显示过好评弹窗
     */
    @JvmStatic
    fun setShowGoodComment(init: Boolean) {
        SPUtils.put(SHOW_GOOD_COMMENT, init)
        // This event is posted after the put on every call, whether the flag is set to true or
        // false.
        EventBusHelper.post(GoodCommentEvent())
    }

}
