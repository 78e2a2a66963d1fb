package com.anythink.interstitial.unitgroup.api;

/** Stand-in for the TopOn (AnyThink) SDK's base class of interstitial network adapters. */
public abstract class CustomInterstitialAdapter {
}
