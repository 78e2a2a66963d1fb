/*
 * Supplies the TopOn values for APP.ChangeSkinBoss: every getter it overrides returns an empty
 * string except getTopOnAppKey. It returns the same values as ChangeSkinKingAdConfig.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class ChangeSkinBossAdConfig : AdConfig() {

    override fun getTopOnAppId() = ""
    override fun getTopOnAppKey() = "YOUR_TOPON_APP_KEY"
    override fun getTopOnSplash() = ""
    override fun getTopOnRewardVideo() = ""
    override fun getTopOnInfoFlow() = ""
    override fun getTopOnInsert() = ""
    override fun getTopOnRewardHalfInsert() = ""
    override fun getTopOnRewardFullInsert() = ""
}
