package com.anythink.network.adx;

import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;

/** Stand-in for the TopOn (AnyThink) Adx interstitial adapter. */
public class AdxATInterstitialAdapter extends CustomInterstitialAdapter {
}
