/*
 * Drives the app's reward-video flow from TopOn callbacks. When playback starts, it dismisses the
 * loading dialog, reports the show, notifies the callback and starts loading the next ad on the
 * same ATRewardVideoAd. onReward sets isReward and records statistics, the reward CPM and the show
 * count. onRewardedVideoAdClosed then reads isReward to choose between callback.onReward and
 * callback.onError, so the user is rewarded only if the SDK calls onReward before close. The
 * "again" callbacks cover a second play of the same ad.
 */
package com.sw.advertisement.topon.listener;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.silas.toast.ToastUtil;
import com.silas.umeng.statistics.StatisticsHelper;
import com.sw.advertisement.topon.TopOnHelper;
import com.sw.advertisement.topon.utils.UserDataUtil;
import com.sw.basiclib.advertisement.base.AdType;
import com.sw.basiclib.advertisement.cache.SpAdShowTimes;
import com.sw.basiclib.advertisement.cache.SpRetained;
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.analysis.ks_event.KsEventEnum;
import com.sw.basiclib.analysis.ks_event.KsEventReportHelper;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.utils.UserTypeHelper;
import com.sw.basiclib.widgets.loading.LoadingDialog;

public class RewardListener implements ATRewardVideoExListener {
    private final String TAG = getClass().getSimpleName();

    private RewardVideoAdCallBack callback;
    private final Activity activity;
    /**
     * 是否观看完成了广告
     */
    private boolean isReward = false;
    private String rewardVideoAdPosId;
    private String interstitialAdPosId;
    private String scenarioId;
    private int functionId;
    /**
     * Nulled after its first cancel, so repeated start, close or error events skip it.
     */
    private LoadingDialog loadingDialog;
    private final ATRewardVideoAd mRewardVideoAd;

    public RewardListener(Activity activity, String rewardVideoAdPosId, String interstitialAdPosId,
                          String scenarioId, int functionId, ATRewardVideoAd mRewardVideoAd,
                          RewardVideoAdCallBack callback, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.mRewardVideoAd = mRewardVideoAd;
        this.callback = callback;
        this.loadingDialog = loadingDialog;
        this.rewardVideoAdPosId = rewardVideoAdPosId;
        this.interstitialAdPosId = interstitialAdPosId;
        this.scenarioId = scenarioId;
        this.functionId = functionId;
        isReward = false;
    }


    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onAgainReward(ATAdInfo atAdInfo) {
        // The callback gets onReward directly here, without setting isReward and without the
        // statistics and CPM recording done in onReward.
        Log.d(TAG, atAdInfo.toString());
        if (callback != null) {
            callback.onReward();
        }
    }

    @Override
    public void onAgainRewardFailed(ATAdInfo atAdInfo) {

    }

    @Override
    public void onRewardFailed(ATAdInfo atAdInfo) {

    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        rewardVideoError(callback, adError.getFullErrorInfo());
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        // A null or empty SDK show id is replaced by a generated transaction id before the show is
        // reported.
        String showId = entity.getShowId();
        if (showId == null || TextUtils.isEmpty(showId)) {
            showId = UserDataUtil.generateTransId();
        }
        AppStoreTfHelper.reportRewardShow(activity, String.valueOf(TopOnHelper.getEcpm(entity)),
                TopOnHelper.getAdn(entity), showId, AdType.REWARD_VIDEO);
        if (callback != null) {
            callback.onAdShow(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(entity)), TopOnHelper.getAdn(entity),
                    TopOnHelper.getRewardSegmentName(entity), String.valueOf(AdConfig.FIRST_OPEN_APP),
                    UserTypeHelper.getUserType(), AdType.REWARD_VIDEO, functionId));
        }
        // Starts loading the next reward video as soon as this one begins, so loading overlaps
        // with playback.
        mRewardVideoAd.load();
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
        if (callback != null) {
            callback.onAdComplete();
        }
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
        rewardVideoError(callback, adError.getFullErrorInfo());
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo entity) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        // If onReward has run, the reward is forwarded. Otherwise, when a callback exists, the
        // user sees a toast or a one-shot flag is cleared, and then onError("close ad") is sent.
        // With a null callback nothing happens.
        if (callback != null && isReward) {
            callback.onReward();
        } else if (!isReward && callback != null) {
            // For example, with TOP_CLOSE true and SELF_REWARD true, SELF_REWARD becomes false and
            // no toast appears, but onError still fires below.
            if ((AdConfig.TOP_CLOSE || AdConfig.CONTENT_MASK) && AdConfig.SELF_REWARD) {
                AdConfig.SELF_REWARD = false;
            } else {
                // Non-ADX ads get the watch-the-whole-video toast; ADX ads close without one.
                if (!TopOnHelper.isAdx(entity)) {
                    ToastUtil.show("观看完整视频才能获取奖励哦");
                }
            }
            callback.onError("close ad");
        }
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public void onRewardedVideoAdAgainPlayStart(ATAdInfo entity) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        // Unlike the first play start, a second play neither reports the show to AppStoreTfHelper
        // nor starts a new load.
        if (callback != null) {
            callback.onAdShow(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(entity)), TopOnHelper.getAdn(entity),
                    TopOnHelper.getRewardSegmentName(entity), String.valueOf(AdConfig.FIRST_OPEN_APP),
                    UserTypeHelper.getUserType(), AdType.REWARD_VIDEO, functionId));
        }
        // The watch-to-earn toast is shown only for the second play, never from
        // onRewardedVideoAdPlayStart.
        ToastUtil.showWatchAd("看完视频领奖励");
    }

    @Override
    public void onRewardedVideoAdAgainPlayEnd(ATAdInfo entity) {
        if (callback != null) {
            callback.onAdComplete();
        }
    }

    @Override
    public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo entity) {
        rewardVideoError(callback, adError.getFullErrorInfo());
    }

    @Override
    public void onRewardedVideoAdAgainPlayClicked(ATAdInfo entity) {
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public void onReward(ATAdInfo entity) {
        Log.e(TAG, entity.toString());
        //完成此广告要奖励给用户
        isReward = true;
        // The event name depends on SpRetained.isRegisterFirstDay(): "ad_reward" when it is true,
        // "retained_ad_reward" otherwise.
        if (SpRetained.isRegisterFirstDay()) {
            StatisticsHelper.onEventObject(activity, "ad_reward");
        } else {
            StatisticsHelper.onEventObject(activity, "retained_ad_reward");
        }
        // Saves this ad's eCPM as the last reward CPM and increments the reward-video show count
        // before the CPM record and KsEventReportHelper report.
        SpAdShowTimes.setLastRewardCpm(TopOnHelper.getEcpm(entity));
        SpAdShowTimes.addRewardVideoShowTime();
        AppStoreTfHelper.addRewardCpmInfo(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(entity)),
                TopOnHelper.getAdn(entity), TopOnHelper.getRewardSegmentName(entity),
                String.valueOf(AdConfig.FIRST_OPEN_APP), UserTypeHelper.getUserType(),
                AdType.REWARD_VIDEO, functionId));
        KsEventReportHelper.apiReport(activity, KsEventEnum.WATCH_AD);
        // Cleared after the bean above is built, so this reward still carries the first-open value
        // it had.
        AdConfig.FIRST_OPEN_APP = false;
    }

    @Override
    public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {

    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {

    }

    /**
     * Load failures and failures of the first or second play all come here, and the message
     * carries the same "load RewardVideo" prefix even for playback errors.
     */
    private void rewardVideoError(RewardVideoAdCallBack callback, String msg) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (callback != null) {
            callback.onError("load RewardVideo  AdError.message: " + msg);
        }
    }
}
