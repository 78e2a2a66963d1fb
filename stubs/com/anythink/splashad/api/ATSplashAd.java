package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.AdCache;

/**
 * Stand-in for the TopOn (AnyThink) splash ad: loadAd caches an ad, show plays the top one
 * (show, then dismiss).
 */
public class ATSplashAd {

    private final String placementId;
    private final ATSplashAdListener listener;

    /**
     * The context, timeout and default config are ignored here; the real SDK uses the timeout to
     * cut a load short and report onAdLoadTimeout.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int timeout, String defaultConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(AdCache.top(placementId));
    }

    public void loadAd() {
        boolean loaded = AdCache.load(placementId);
        if (listener == null) return;
        if (loaded) listener.onAdLoaded(false);
        else listener.onNoAdError(new AdError("3001", "placementId is empty"));
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = AdCache.take(placementId);
        if (info == null || listener == null) return;
        listener.onAdShow(info);
        listener.onAdDismiss(info, new ATSplashAdExtraInfo());
    }
}
