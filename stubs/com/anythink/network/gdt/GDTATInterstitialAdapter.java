package com.anythink.network.gdt;

import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;

/** Stand-in for the TopOn (AnyThink) GDT (Tencent) interstitial adapter. */
public class GDTATInterstitialAdapter extends CustomInterstitialAdapter {
}
