/*
 * Adapts splash-ad SDK events to a RewardVideoAdCallBack, so a splash ad can stand in for a reward
 * video. The SDK drives the listener: a load that arrives in time shows the ad in the stored
 * container, a show event hands the callback a RewardInfoBean tagged with functionId, and
 * dismissal logs the impression for analytics and then grants the reward. Load timeout and no-fill
 * both end in callback.onError, and each callback call is guarded, so a null callback turns those
 * events into no-ops.
 */
package com.sw.advertisement.topon.listener;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.sw.advertisement.topon.TopOnHelper;
import com.sw.advertisement.topon.utils.UserDataUtil;
import com.sw.basiclib.advertisement.base.AdType;
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.utils.ObjectUtil;
import com.sw.basiclib.utils.UserTypeHelper;

public class RewardSplashListener implements ATSplashAdListener {
    private final String TAG = getClass().getSimpleName();
    private ATSplashAd splashAd;
    private Activity activity;
    private ViewGroup container;
    private RewardVideoAdCallBack callback;
    /**
     * Caller-chosen id copied into every RewardInfoBean this listener builds, so a reward can be
     * traced to the feature that requested it.
     */
    private int functionId;

    public RewardSplashListener(ATSplashAd splashAd, Activity activity, int functionId, ViewGroup container, RewardVideoAdCallBack callback) {
        this.splashAd = splashAd;
        this.activity = activity;
        this.container = container;
        this.callback = callback;
        this.functionId = functionId;
    }

    /**
     * @param isTimeout 广告请求是否超时，超时时不展示
     */
    @Override
    public void onAdLoaded(boolean isTimeout) {
        // A load flagged as timed out is neither shown nor turned into an error here;
        // onAdLoadTimeout is the method that calls onError.
        if (!isTimeout) {
            if (ObjectUtil.isAnyBlank(splashAd, activity, container)) return;
            splashAd.show(activity, container);
        }
    }

    /**
     * 开屏广告请求超时方法
     */
    @Override
    public void onAdLoadTimeout() {
        if (callback != null)
            callback.onError("timeout");
    }

    /**
     * 开屏广告加载失败
     *
     * @param error 错误信息
     */
    @Override
    public void onNoAdError(AdError error) {
        Log.d(TAG, "onNoAdError:" + error.getFullErrorInfo());
        if (callback != null)
            callback.onError(error.getFullErrorInfo());
    }

    /**
     * 开屏广告展示成功回调
     *
     * @param entity 广告信息
     */
    @Override
    public void onAdShow(ATAdInfo entity) {
        // The network name gets a "KP" suffix, the segment is fixed to "KP" and the type is
        // REWARD_VIDEO, which sets records from this path apart from other reward-video records.
        RewardInfoBean rewardInfoBean = new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(entity)), TopOnHelper.getAdn(entity) + "KP", "KP", String.valueOf(AdConfig.FIRST_OPEN_APP), UserTypeHelper.getUserType(), AdType.REWARD_VIDEO, functionId);

        if (callback != null)
            callback.onAdShow(rewardInfoBean);
    }

    /**
     * 开屏广告点击回调
     *
     * @param entity 广告信息
     */
    @Override
    public void onAdClick(ATAdInfo entity) {
        if (callback != null)
            callback.onAdClicked();

    }

    /**
     * 开屏广告关闭回调
     *
     * @param entity 广告信息
     */
    @Override
    public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo extraInfo) {
        if (callback != null) {
            // All reporting and the reward sit inside the null check, so with no callback the
            // impression is neither logged nor rewarded.
            RewardInfoBean rewardInfoBean = new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(entity)), TopOnHelper.getAdn(entity) + "KP", "KP", String.valueOf(AdConfig.FIRST_OPEN_APP), UserTypeHelper.getUserType(), AdType.REWARD_VIDEO, functionId);

            AppStoreTfHelper.addRewardCpmInfo(rewardInfoBean);

            // When the SDK gives a null or empty show id, a locally generated transaction id is
            // used, so the ad log always receives an id.
            String showId = entity.getShowId();
            if (showId == null || TextUtils.isEmpty(showId)) {
                showId = UserDataUtil.generateTransId();
            }

            AppStoreTfHelper.reportRewardShow(activity, String.valueOf(TopOnHelper.getEcpm(entity)), TopOnHelper.getAdn(entity), showId, AdType.REWARD_VIDEO);

            // The reward is granted on dismissal rather than on show, and onReward always comes
            // before onAdComplete.
            callback.onReward();
            callback.onAdComplete();
        }
    }
}
