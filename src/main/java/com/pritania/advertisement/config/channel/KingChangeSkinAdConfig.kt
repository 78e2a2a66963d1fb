/*
 * Supplies the TopOn ids for APP.KingChangeSkin, and it also overrides getTopOnBanner.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class KingChangeSkinAdConfig : AdConfig() {

    override fun getTopOnAppId() = "YOUR_TOPON_APP_ID_KING_CHANGE_SKIN"
    override fun getTopOnAppKey() = "YOUR_TOPON_APP_KEY"
    override fun getTopOnSplash() = "b1fc6p704dr2ea"
    override fun getTopOnRewardVideo() = "b1fc6p704dr8kg"
    override fun getTopOnInfoFlow() = "b1fc6p704dr55c"
    override fun getTopOnInsert() = "b1fc6p704dqsgv"
    /**
     * The banner id has a different prefix from this class's other placement ids.
     */
    override fun getTopOnBanner()="b65c0a5b9b0a8f"
    /**
     * Returns the same id as getTopOnInsert, b1fc6p704dqsgv.
     */
    override fun getTopOnRewardHalfInsert()= "b1fc6p704dqsgv"
    override fun getTopOnRewardFullInsert()= "b1fc6p704drarr"
}
