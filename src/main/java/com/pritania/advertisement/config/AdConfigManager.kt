/*
 * Selects the ad configuration for the running app: the shared app field names one APP value, and
 * getInstance maps that value to the matching channel subclass of AdConfig. That subclass supplies
 * the TopOn app id, the app key and the placement ids for each ad format. getInstance reads app on
 * every call and builds a new object, and nothing is cached, so two calls return distinct
 * instances even for the same app. Reassigning app does not change a config that has already been
 * obtained; only later getInstance calls see the new value. The channel classes shown here have no
 * fields and only override getters that return constant strings.
 */
package com.pritania.advertisement.config

import com.pritania.advertisement.config.channel.AllNationalReceiveWelfareAdConfig
import com.pritania.advertisement.config.channel.ChangeSkinBossAdConfig
import com.pritania.advertisement.config.channel.ChangeSkinKingAdConfig
import com.pritania.advertisement.config.channel.ChiJiGloryAdConfig
import com.pritania.advertisement.config.channel.DailyGetSkinAdConfig
import com.pritania.advertisement.config.channel.DreamSkinAdConfig
import com.pritania.advertisement.config.channel.FullSkinBossAdConfig
import com.pritania.advertisement.config.channel.FullSkinBossHuaWeiAdConfig
import com.pritania.advertisement.config.channel.FullSkinBossVivo127AdConfig
import com.pritania.advertisement.config.channel.FunnySkinGrab215AdConfig
import com.pritania.advertisement.config.channel.FunnySkinGrabAdConfig
import com.pritania.advertisement.config.channel.FunnySkinGrabOppoAdConfig
import com.pritania.advertisement.config.channel.GameBoxAdConfig
import com.pritania.advertisement.config.channel.HappyTribe268AdConfig
import com.pritania.advertisement.config.channel.HeHeBoxHuaWeiAdConfig
import com.pritania.advertisement.config.channel.HeNiXinYi113AdConfig
import com.pritania.advertisement.config.channel.HeNiXinYi264AdConfig
import com.pritania.advertisement.config.channel.HomeOfPlayingSkinAdConfig
import com.pritania.advertisement.config.channel.IWantToWinSkin148AdConfig
import com.pritania.advertisement.config.channel.IWantToWinSkin159AdConfig
import com.pritania.advertisement.config.channel.IWantToWinSkin255AdConfig
import com.pritania.advertisement.config.channel.IWantToWinSkinAdConfig
import com.pritania.advertisement.config.channel.IWantToWinSkinLgqqAdConfig
import com.pritania.advertisement.config.channel.KingChangeSkinAdConfig
import com.pritania.advertisement.config.channel.PiPiPaiDuiAdConfig
import com.pritania.advertisement.config.channel.PiPiXiaAdConfig
import com.pritania.advertisement.config.channel.QuYouXiaAdConfig
import com.pritania.advertisement.config.channel.SkinBoxAdConfig
import com.pritania.advertisement.config.channel.SkinChangeKing144AdConfig
import com.pritania.advertisement.config.channel.SpendMoneyBecomeRichestManAdConfig
import com.pritania.advertisement.config.channel.V10GodAdConfig
import com.pritania.advertisement.config.channel.WanPiWoZuiNiu149AdConfig
import com.pritania.advertisement.config.channel.WanPiWoZuiNiu93AdConfig
import com.pritania.advertisement.config.channel.WanPiWoZuiNiuAdConfig
import com.pritania.advertisement.config.channel.WanPiWoZuiNiuGybAdConfig
import com.pritania.advertisement.config.channel.YFullSkinBoss178AdConfig
import com.pritania.advertisement.config.channel.YFunnySkinGrab180AdConfig
import com.pritania.advertisement.config.channel.YV10God185AdConfig
import com.pritania.advertisement.config.channel.YuanQiHuanFuAdConfig
import com.pritania.config.APP
import com.sw.basiclib.advertisement.config.AdConfig

/**
 * Because this is a Kotlin object, the app selector is a single value shared by every caller of
 * getInstance in the process.
 */
object AdConfigManager {

    @JvmField
    var app = APP.QuYouXia

    @JvmStatic
    fun getInstance(): AdConfig = when (app) {
        APP.QuYouXia -> QuYouXiaAdConfig()
        APP.HeHeBoxHuaWei -> HeHeBoxHuaWeiAdConfig()
        APP.FullSkinBoss -> FullSkinBossAdConfig()
        APP.GameBox -> GameBoxAdConfig()
        APP.V10God -> V10GodAdConfig()
        APP.FunnySkinGrab -> FunnySkinGrabAdConfig()
        APP.FunnySkinGrab215 -> FunnySkinGrab215AdConfig()
        APP.HomeOfPlayingSkin -> HomeOfPlayingSkinAdConfig()
        APP.AllNationalReceiveWelfare -> AllNationalReceiveWelfareAdConfig()
        APP.DailyGetSkin -> DailyGetSkinAdConfig()
        APP.FunnySkinGrabOppo -> FunnySkinGrabOppoAdConfig()
        APP.FullSkinBossHuaWei -> FullSkinBossHuaWeiAdConfig()
        APP.SpendMoneyBecomeRichestMan -> SpendMoneyBecomeRichestManAdConfig()
        APP.FullSkinBossVivo127 -> FullSkinBossVivo127AdConfig()
        APP.YFullSkinBoss178 -> YFullSkinBoss178AdConfig()
        APP.YFunnySkinGrab180 -> YFunnySkinGrab180AdConfig()
        APP.YV10God185 -> YV10God185AdConfig()
        APP.IWantToWinSkin -> IWantToWinSkinAdConfig()
        APP.WanPiWoZuiNiu -> WanPiWoZuiNiuAdConfig()
        APP.PiPiPaiDui -> PiPiPaiDuiAdConfig()
        APP.IWantToWinSkin159 -> IWantToWinSkin159AdConfig()
        APP.IWantToWinSkin255 -> IWantToWinSkin255AdConfig()
        APP.HeNiXinYi113 -> HeNiXinYi113AdConfig()
        APP.HeNiXinYi264 -> HeNiXinYi264AdConfig()
        APP.SkinChangeKing144 -> SkinChangeKing144AdConfig()
        APP.IWantToWinSkin148 -> IWantToWinSkin148AdConfig()
        APP.WanPiWoZuiNiu149 -> WanPiWoZuiNiu149AdConfig()
        APP.WanPiWoZuiNiu93 -> WanPiWoZuiNiu93AdConfig()
        APP.HappyTribe268 -> HappyTribe268AdConfig()
        APP.SkinBox -> SkinBoxAdConfig()
        APP.KingChangeSkin -> KingChangeSkinAdConfig()
        APP.WanPiWoZuiNiuGyb -> WanPiWoZuiNiuGybAdConfig()
        APP.IWantToWinSkinLgqq -> IWantToWinSkinLgqqAdConfig()
        APP.YuanQiHuanFu -> YuanQiHuanFuAdConfig()
        APP.ChiJiGlory -> ChiJiGloryAdConfig()
        APP.DreamSkin -> DreamSkinAdConfig()
        APP.PiPiXia -> PiPiXiaAdConfig()
        APP.ChangeSkinBoss -> ChangeSkinBossAdConfig()
        APP.ChangeSkinKing -> ChangeSkinKingAdConfig()
    }
}
