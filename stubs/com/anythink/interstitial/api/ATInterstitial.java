package com.anythink.interstitial.api;

/**
 * Stand-in for the TopOn (AnyThink) interstitial ad (type only).
 */
public class ATInterstitial {
}
