/*
 * Supplies the TopOn app id, key and placement ids that getInstance returns for APP.PiPiXia.
 * Getters it does not override keep AdConfig's behaviour.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class PiPiXiaAdConfig : AdConfig() {

    override fun getTopOnAppId() = "YOUR_TOPON_APP_ID_PIPIXIA"
    override fun getTopOnAppKey() = "YOUR_TOPON_APP_KEY"
    override fun getTopOnSplash() = "b1h0d3uf42a2me"
    override fun getTopOnRewardVideo() = "b1h0d3uf42a9ub"
    override fun getTopOnInfoFlow() = "b1h0d3uf429k4a"
    override fun getTopOnInsert() = "b1h0d3uf429v0m"
    /**
     * Returns the same id as getTopOnInsert, b1h0d3uf429v0m.
     */
    override fun getTopOnRewardHalfInsert()= "b1h0d3uf429v0m"
    override fun getTopOnRewardFullInsert()= "b1h0d3uf429qoi"
}
