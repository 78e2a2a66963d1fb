/*
 * Supplies the TopOn app id, key and placement ids that getInstance returns for APP.DreamSkin. No
 * banner placement is overridden here.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class DreamSkinAdConfig : AdConfig() {

    override fun getTopOnAppId() = "YOUR_TOPON_APP_ID_DREAM_SKIN"
    override fun getTopOnAppKey() = "YOUR_TOPON_APP_KEY"
    override fun getTopOnSplash() = "b1h0fitgoud32k"
    override fun getTopOnRewardVideo() = "b1h0fitgoudaev"
    override fun getTopOnInfoFlow() = "b1h0fitgoudegk"
    override fun getTopOnInsert() = "b1h0fitgouce4r"
    /**
     * Shares its id, b1h0fitgouce4r, with getTopOnInsert on the line above.
     */
    override fun getTopOnRewardHalfInsert()= "b1h0fitgouce4r"
    override fun getTopOnRewardFullInsert()= "b1h0fitgoudhgb"
}
