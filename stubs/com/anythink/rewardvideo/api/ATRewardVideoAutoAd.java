package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.AdCache;

import java.util.List;

/**
 * Stand-in for the TopOn (AnyThink) auto-load reward video: init loads each placement, show plays
 * the top cached ad (play start, reward, play end, close) and loads the next.
 */
public class ATRewardVideoAutoAd {

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        for (String placementId : placementIds) {
            if (AdCache.load(placementId)) {
                if (listener != null) listener.onRewardVideoAutoLoaded(placementId);
            } else if (listener != null) {
                listener.onRewardVideoAutoLoadFail(placementId, new AdError("3001", "placementId is empty"));
            }
        }
    }

    public static List<ATAdInfo> checkValidAdCaches(String placementId) {
        return AdCache.list(placementId);
    }

    public static ATAdStatusInfo checkAdStatus(String placementId) {
        return new ATAdStatusInfo(AdCache.top(placementId));
    }

    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
        ATAdInfo info = AdCache.take(placementId);
        if (info == null) {
            listener.onRewardedVideoAdPlayFailed(new AdError("4001", "No Cache"), null);
            return;
        }
        // All four callbacks fire synchronously, so the reward is granted with nothing played; the
        // real SDK plays the video in its own activity and calls back as playback happens.
        listener.onRewardedVideoAdPlayStart(info);
        listener.onReward(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onRewardedVideoAdClosed(info);
        AdCache.load(placementId);
    }
}
