/*
 * Relays TopOn interstitial events to a RewardVideoAdCallBack and records CPM for analytics. It
 * dismisses the loading dialog on show, on video start or on failure. The reportEcpm and
 * halfInsert flags choose the reporting path in onInterstitialAdShow. With reportEcpm, the show is
 * reported as a reward-style INSERT or FULL_INSERT and AdConfig.FIRST_OPEN_APP is cleared. Without
 * it, the show is recorded as an ordinary interstitial. Closing the ad calls onReward, and load
 * and video errors share one helper that dismisses the dialog before reporting.
 */
package com.sw.advertisement.topon.listener;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.silas.log.KLog;
import com.silas.toast.ToastUtil;
import com.sw.advertisement.topon.TopOnHelper;
import com.sw.advertisement.topon.utils.UserDataUtil;
import com.sw.basiclib.advertisement.base.AdType;
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.utils.UserTypeHelper;
import com.sw.basiclib.widgets.loading.LoadingDialog;

public class InterstitialListener implements ATInterstitialExListener {

    private Activity activity;
    private ATInterstitial mInterstitialAd;
    private RewardVideoAdCallBack callBack;
    /**
     * Nulled right after its first cancel, so later show, video-start or error events skip it.
     */
    private LoadingDialog loadingDialog;
    private final String adPosId;
    private final String scenarioId;
    /**
     * Copied into every RewardInfoBean this listener builds.
     */
    private final int functionId;
    private final boolean fromRewardVideo;
    /**
     * When true, shows take the reward-CPM reporting path and clear the first-open flag;
     * halfInsert then picks the ad type.
     */
    private final boolean reportEcpm;
    private final boolean halfInsert;

    public InterstitialListener(Activity activity, String adPosId, String scenarioId, int functionId,
                                ATInterstitial mInterstitialAd, RewardVideoAdCallBack callBack,
                                LoadingDialog loadingDialog, boolean fromRewardVideo, boolean reportEcpm,
                                boolean halfInsert) {
        this.activity = activity;
        this.mInterstitialAd = mInterstitialAd;
        this.callBack = callBack;
        this.loadingDialog = loadingDialog;
        this.adPosId = adPosId;
        this.scenarioId = scenarioId;
        this.functionId = functionId;
        this.fromRewardVideo = fromRewardVideo;
        this.reportEcpm = reportEcpm;
        this.halfInsert = halfInsert;
    }

    @Override
    public void onInterstitialAdLoaded() {

    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        onInterstitialFullAdError(callBack, adError.getFullErrorInfo());
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo entity) {
        if (callBack != null) {
            callBack.onAdClicked();
        }
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo entity) {
        // Both this method and onInterstitialAdVideoStart dismiss the dialog, and the null check
        // makes whichever runs second do nothing.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }

        if (reportEcpm) {
            AdType adType;
            String type;
            // For example, halfInsert true gives AdType.INSERT with tag "CP", and false gives
            // FULL_INSERT with "QP".
            if (halfInsert) {
                adType = AdType.INSERT;
                type = "CP";
            } else {
                adType = AdType.FULL_INSERT;
                type = "QP";
            }
            if (callBack != null) {
                callBack.onAdShow(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(entity)), TopOnHelper.getAdn(entity),
                        TopOnHelper.getRewardSegmentName(entity), String.valueOf(AdConfig.FIRST_OPEN_APP),
                        UserTypeHelper.getUserType(), adType, functionId));
            }
            // The network name gets "CP" appended in both cases, and the type tag fills the slot
            // the other beans use for the segment name.
            AppStoreTfHelper.addRewardCpmInfo(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(entity)),
                    TopOnHelper.getAdn(entity) + "CP", type, String.valueOf(AdConfig.FIRST_OPEN_APP),
                    UserTypeHelper.getUserType(), adType, functionId));
            String showId = entity.getShowId();
            if (showId == null || TextUtils.isEmpty(showId)) {
                showId = UserDataUtil.generateTransId();
            }
            AppStoreTfHelper.reportRewardShow(activity, String.valueOf(TopOnHelper.getEcpm(entity)),
                    TopOnHelper.getAdn(entity), showId, adType);
            // Cleared only after the beans are built, so this show is still reported with the
            // first-open value it had.
            AdConfig.FIRST_OPEN_APP = false;
            // Only the full-screen variant shows the watch-to-earn toast.
            if (!halfInsert) {
                ToastUtil.showWatchAd("看完视频领奖励");
            }
        } else {
            // Without reportEcpm the callback sees AdType.INSERT while the CPM record uses
            // NORMAL_INSERT, and FIRST_OPEN_APP is left unchanged.
            if (callBack != null) {
                callBack.onAdShow(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(entity)), TopOnHelper.getAdn(entity),
                        TopOnHelper.getRewardSegmentName(entity), String.valueOf(AdConfig.FIRST_OPEN_APP),
                        UserTypeHelper.getUserType(), AdType.INSERT, functionId));
            }
            String showId = entity.getShowId();
            if (showId == null || TextUtils.isEmpty(showId)) {
                showId = UserDataUtil.generateTransId();
            }
            AppStoreTfHelper.addOtherCpmInfo(String.valueOf(TopOnHelper.getEcpm(entity)),
                    TopOnHelper.getAdn(entity), showId, AdType.NORMAL_INSERT);
        }

        KLog.e("fuck==onInterstitialAdShow");
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo entity) {
        // The reward is granted on close without any check that the video ended;
        // onInterstitialAdVideoEnd only reports completion.
        if (callBack != null) {
            callBack.onReward();
        }
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo entity) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        // For video interstitials this is a second onAdShow, typed REWARD_VIDEO, on top of the one
        // sent from onInterstitialAdShow.
        if (callBack != null) {
            callBack.onAdShow(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(entity)), TopOnHelper.getAdn(entity),
                    TopOnHelper.getRewardSegmentName(entity), String.valueOf(AdConfig.FIRST_OPEN_APP),
                    UserTypeHelper.getUserType(), AdType.REWARD_VIDEO, functionId));
        }
        KLog.e("fuck==onInterstitialAdVideoStart");
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo entity) {
        if (callBack != null) {
            callBack.onAdComplete();
        }
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        onInterstitialFullAdError(callBack, adError.getFullErrorInfo());
    }

    @Override
    public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
    }

    /**
     * The callback parameter shadows the field, and both callers pass the field itself. The dialog
     * is dismissed first so it does not stay up after a failure.
     */
    private void onInterstitialFullAdError(RewardVideoAdCallBack callBack, String msg) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (callBack != null) {
            callBack.onError(msg);
        }
    }
}
