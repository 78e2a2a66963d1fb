package com.anythink.network.baidu;

import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;

/** Stand-in for the TopOn (AnyThink) Baidu interstitial adapter. */
public class BaiduATInterstitialAdapter extends CustomInterstitialAdapter {
}
