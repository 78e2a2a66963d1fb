/*
 * Logs the outcome of TopOn automatic reward-video loading. On success it queries the placement's
 * status and, when an ad is ready and has top ad info, logs that info with its network and eCPM
 * from TopOnHelper. On failure it logs the placement id and the full error text.
 */
package com.sw.advertisement.topon.listener;

import android.util.Log;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.sw.advertisement.topon.TopOnHelper;

public class AutoRewardLoadListener implements ATRewardVideoAutoLoadListener {
    private final String TAG = getClass().getSimpleName();

    @Override
    public void onRewardVideoAutoLoaded(String placementId) {
        // Status is read fresh from ATRewardVideoAutoAd rather than taken from the callback, so
        // nothing is logged unless an ad is ready and its top ad info is non-null.
        ATAdStatusInfo atAdStatusInfo = ATRewardVideoAutoAd.checkAdStatus(placementId);
        if (atAdStatusInfo.isReady()) {
            if (atAdStatusInfo.getATTopAdInfo() != null) {
                Log.e(TAG, "onRewardVideoAutoLoaded syncEcpm:" + atAdStatusInfo.getATTopAdInfo().toString());
                Log.e(TAG, "adn:" + TopOnHelper.getAdn(atAdStatusInfo.getATTopAdInfo()) + " cpm:" + TopOnHelper.getEcpm(atAdStatusInfo.getATTopAdInfo()));
            }
        }

    }

    @Override
    public void onRewardVideoAutoLoadFail(String placementId, AdError adError) {
        Log.e(TAG, "onRewardVideoAutoLoadFail placementId:" + placementId
                + ", " + adError.getFullErrorInfo());
    }
}
