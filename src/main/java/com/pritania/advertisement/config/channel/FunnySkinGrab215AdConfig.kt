/*
 * Supplies the TopOn ids for APP.FunnySkinGrab215, including a banner placement. It also overrides
 * getApplogAppID to return an empty string.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class FunnySkinGrab215AdConfig : AdConfig() {

    override fun getTopOnAppId() = "YOUR_TOPON_APP_ID_FUNNY_SKIN_GRAB_215"
    override fun getTopOnAppKey() = "YOUR_TOPON_APP_KEY"
    override fun getTopOnSplash() = "b64d35569b5bf1"
    override fun getTopOnRewardVideo() = "b64d3555dae3f5"
    override fun getTopOnInfoFlow() = "b64d3557003ae3"
    override fun getTopOnInsert() = "b64d3557d2b695"
    override fun getTopOnBanner()="b64d35574f392f"
    /**
     * Returns the same id as getTopOnInsert, b64d3557d2b695.
     */
    override fun getTopOnRewardHalfInsert()= "b64d3557d2b695"
    override fun getTopOnRewardFullInsert()= "b64d35586db818"

    override fun getApplogAppID() = ""

}
