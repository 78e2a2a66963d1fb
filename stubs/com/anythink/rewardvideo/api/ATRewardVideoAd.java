package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.AdCache;

/**
 * Stand-in for the TopOn (AnyThink) reward video ad: load caches an ad, show plays the top one
 * in the SDK's order (play start, reward, play end, close).
 */
public class ATRewardVideoAd {

    private final String placementId;
    private ATRewardVideoExListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    public void load() {
        boolean loaded = AdCache.load(placementId);
        if (listener == null) return;
        if (loaded) listener.onRewardedVideoAdLoaded();
        else listener.onRewardedVideoAdFailed(new AdError("3001", "placementId is empty"));
    }

    public void show(Activity activity) {
        ATAdInfo info = AdCache.take(placementId);
        if (info == null) {
            listener.onRewardedVideoAdPlayFailed(new AdError("4001", "No Cache"), null);
            return;
        }
        listener.onRewardedVideoAdPlayStart(info);
        listener.onReward(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
