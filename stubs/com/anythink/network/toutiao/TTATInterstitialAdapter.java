package com.anythink.network.toutiao;

import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;

/** Stand-in for the TopOn (AnyThink) Toutiao (CSJ/Pangle) interstitial adapter. */
public class TTATInterstitialAdapter extends CustomInterstitialAdapter {
}
