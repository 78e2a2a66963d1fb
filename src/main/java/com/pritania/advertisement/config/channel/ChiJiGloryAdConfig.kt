/*
 * Supplies the TopOn app id, key and placement ids that getInstance returns for APP.ChiJiGlory.
 * Getters it does not override, such as getTopOnBanner, keep AdConfig's behaviour.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class ChiJiGloryAdConfig : AdConfig() {

    override fun getTopOnAppId() = "YOUR_TOPON_APP_ID_CHIJI_GLORY"
    override fun getTopOnAppKey() = "YOUR_TOPON_APP_KEY"
    override fun getTopOnSplash() = "b1h0d712jgk9hk"
    override fun getTopOnRewardVideo() = "b1h0d712jgkhh6"
    override fun getTopOnInfoFlow() = "b1h0d712jgjfn3"
    override fun getTopOnInsert() = "b1h0d712jgk5k6"
    /**
     * Returns the same id as getTopOnInsert, so both getters give b1h0d712jgk5k6.
     */
    override fun getTopOnRewardHalfInsert()= "b1h0d712jgk5k6"
    override fun getTopOnRewardFullInsert()= "b1h0d712jgk1e0"
}
