package com.sw.gather;

import com.anythink.core.api.ATAdInfo;

import java.util.List;

public class Gather {

    /**
     * Removes the ad from the SDK's cache list of its placement; false when it is not cached.
     */
    public static boolean rmAd(ATAdInfo adInfo) {
        try {
            List ads = Dispatcher.getCaches().get(adInfo.getTopOnPlacementId());
            return ads != null && ads.remove(adInfo);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            return false;
        }
    }
}
