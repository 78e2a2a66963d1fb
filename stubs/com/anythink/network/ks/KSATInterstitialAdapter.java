package com.anythink.network.ks;

import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;

/** Stand-in for the TopOn (AnyThink) Kuaishou interstitial adapter. */
public class KSATInterstitialAdapter extends CustomInterstitialAdapter {
}
