package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.AdCache;

/**
 * Stand-in for the TopOn (AnyThink) banner view: loadAd caches an ad and shows the top one.
 */
public class ATBannerView extends FrameLayout {

    private String placementId;
    private ATBannerExListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (!AdCache.load(placementId)) {
            listener.onBannerFailed(new AdError("3001", "placementId is empty"));
            return;
        }
        // Both callbacks fire synchronously here, right after caching; the real SDK loads over the
        // network and reports a show only once the banner is displayed.
        listener.onBannerLoaded();
        ATAdInfo info = AdCache.take(placementId);
        listener.onBannerShow(info);
    }
}
