/*
 * Lists the app builds that the shared code can run as. ConfigManager keeps one of these constants
 * in its static app field, which starts as QuYouXia. The constants carry no fields, so only their
 * name and ordinal tell them apart, and reordering them changes the ordinals.
 */
package com.pritania.config;

/**
 * 马甲包（应用）列表，AdConfigManager / ConfigManager 按此选择配置
 */
public enum APP {
    QuYouXia, HeHeBoxHuaWei, FullSkinBoss, GameBox, V10God, FunnySkinGrab, FunnySkinGrab215,
    HomeOfPlayingSkin, AllNationalReceiveWelfare, DailyGetSkin, FunnySkinGrabOppo, FullSkinBossHuaWei,
    SpendMoneyBecomeRichestMan, FullSkinBossVivo127, YFullSkinBoss178, YFunnySkinGrab180, YV10God185,
    IWantToWinSkin, WanPiWoZuiNiu, PiPiPaiDui, IWantToWinSkin159, IWantToWinSkin255, HeNiXinYi113,
    HeNiXinYi264, SkinChangeKing144, IWantToWinSkin148, WanPiWoZuiNiu149, WanPiWoZuiNiu93, HappyTribe268,
    SkinBox, KingChangeSkin, WanPiWoZuiNiuGyb, IWantToWinSkinLgqq, YuanQiHuanFu, ChiJiGlory, DreamSkin,
    PiPiXia, ChangeSkinBoss, ChangeSkinKing
}
