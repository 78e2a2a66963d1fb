package com.anythink.network.sigmob;

import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;

/** Stand-in for the TopOn (AnyThink) Sigmob interstitial adapter. */
public class SigmobATInterstitialAdapter extends CustomInterstitialAdapter {
}
