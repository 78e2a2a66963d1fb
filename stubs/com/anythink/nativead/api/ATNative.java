package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.AdCache;

/**
 * Stand-in for the TopOn (AnyThink) native ad loader: makeAdRequest caches an ad, getNativeAd
 * hands out the top one.
 */
public class ATNative {

    private final String placementId;
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        if (AdCache.load(placementId)) listener.onNativeAdLoaded();
        else listener.onNativeAdLoadFail(new AdError("3001", "placementId is empty"));
    }

    public NativeAd getNativeAd() {
        ATAdInfo info = AdCache.take(placementId);
        return info == null ? null : new NativeAd(info);
    }
}
