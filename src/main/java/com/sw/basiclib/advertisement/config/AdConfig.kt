/*
 * Holds ad-network unit IDs, keys and related identifiers as overridable members whose defaults
 * are all empty strings, so a subclass supplies the real values. The companion keeps process-wide
 * switches and cached lists that any code can read or reassign.
 */
package com.sw.basiclib.advertisement.config

import com.sw.basiclib.entity.NewUserBean
import com.sw.basiclib.entity.Product
import com.sw.basiclib.entity.Type

/**
 * 广告配置  默认广告配置
 */
open class AdConfig {

    open val groMoreDefaultCsjSplash = ""//穿山甲开屏广告

    open val groMoreAppId: String = ""

    open val groMoreSplash: String = ""

    open val groMoreRewardVideo: String = ""

    open val groMoreInfoFlow: String = ""


    open val groMoreNewInsert: String = ""

    open val groMoreBanner: String = ""

    //TopOn start
    open val topOnDefaultSplashConfig = ""

    /**
     * The TopOn values are open functions rather than properties, so a subclass may compute them
     * on each call.
     */
    open fun getTopOnAppId(): String = ""

    open fun getTopOnAppKey(): String = ""

    open fun getTopOnSplash(): String = ""

    open fun getTopOnRewardVideo(): String = ""

    open fun getTopOnInfoFlow(): String = ""

    open fun getTopOnInsert(): String = ""

    open fun getTopOnBanner(): String = ""

    open fun getTopOnRewardHalfInsert(): String = ""

    open fun getTopOnRewardFullInsert(): String = ""

    open val topOnScenarioE: String = ""

    open val topOnScenarioF: String = ""


    open fun getApplogAppID() = ""

    open val riskAppID = ""

    open val riskLicense = ""

    companion object {

        @JvmField
        var IS_SH = true



        @JvmField
        var OPEN_DOWNLOAD_DIALOG = true //默认主页下载APP弹窗
        @JvmField
        var FIRST_OPEN_APP = true

        /**
         * Being const, this value is inlined into callers at compile time, unlike the reassignable
         * flags around it.
         */
        const val AD_TIME_OUT = 1500

        //自助广告
        @JvmField
        var SELF_REWARD = true

        @JvmField
        var INVITE_FRIENDS = false

        @JvmField
        var OPEN_ACCOUNT = false

        @JvmField
        var REWARD_VIDEO_LOADING = false

        //是否打开广告
        @JvmField
        var OPEN_AD = true

        //是否打开字节跳动广告
        @JvmField
        var OPEN_BYTEDANCE_AD = true

        @JvmField
        var TOP_CLOSE = false
        @JvmField
        var CONTENT_MASK = false  //内容遮罩
        @JvmField
        var FEEDS_CLOSE = false


        /**
         * Stays null until some caller assigns it, so readers must handle null.
         */
        @JvmField
        var NEW_USER_BEAN: NewUserBean? = null

        /**
         * Typed as read-only List though started as an empty mutable list, so callers change it by
         * assigning a new list.
         */
        var WELFARE_TYPE_LIST: List<Type> = mutableListOf()

        var HOT_PRODUCT: List<Product> = mutableListOf()

        //是否Debug 模式
        @JvmField
        var IS_DEBUG = false

        @JvmField
        var RISK_FZ = false
    }
}
