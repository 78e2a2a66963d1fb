/*
 * Adapts splash-ad SDK events to a SplashAdCallBack for the ordinary splash screen. A load that
 * arrives in time is shown in the stored container; a show event builds a SPLASH RewardInfoBean
 * for the callback and logs the impression for analytics; click and dismiss are forwarded as they
 * are. Timeout and no-fill both reach callback.onError.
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
import com.sw.basiclib.advertisement.callback.SplashAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.utils.ObjectUtil;
import com.sw.basiclib.utils.UserTypeHelper;

public class SplashListener implements ATSplashAdListener {
    private final String TAG = getClass().getSimpleName();
    private ATSplashAd splashAd;
    private Activity activity;
    private ViewGroup container;
    private SplashAdCallBack callback;

    public SplashListener(ATSplashAd splashAd, Activity activity, ViewGroup container, SplashAdCallBack callback) {
        this.splashAd = splashAd;
        this.activity = activity;
        this.container = container;
        this.callback = callback;
    }

    /**
     * @param isTimeout 广告请求是否超时，超时时不展示
     */
    @Override
    public void onAdLoaded(boolean isTimeout) {
        // A load flagged as timed out is not shown; the error for that case goes out through
        // onAdLoadTimeout.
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

        // Unlike the reward splash, the network name has no suffix, the segment comes from the ad
        // info, and functionId is 0.
        if (callback != null)
            callback.onAdShow(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(entity)), TopOnHelper.getAdn(entity), TopOnHelper.getRewardSegmentName(entity), String.valueOf(AdConfig.FIRST_OPEN_APP), UserTypeHelper.getUserType(), AdType.SPLASH, 0));


        // The analytics logging below runs even when callback is null, unlike the callback calls;
        // a null or empty show id is replaced by UserDataUtil.generateTransId().
        String showId = entity.getShowId();
        if (showId == null || TextUtils.isEmpty(showId)) {
            showId = UserDataUtil.generateTransId();
        }
        // Logged as SPLASH through addOtherCpmInfo, so this impression is never added to the
        // reward CPM records.
        AppStoreTfHelper.addOtherCpmInfo(String.valueOf(TopOnHelper.getEcpm(entity)), TopOnHelper.getAdn(entity), showId, AdType.SPLASH);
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
        // Dismissal only notifies the callback; nothing is rewarded or reported here.
        if (callback != null)
            callback.onAdDismissed();
    }
}
