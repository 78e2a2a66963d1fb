/*
 * Four splash ad events: an error, a show with reward info, a click and a dismissal.
 */
package com.sw.basiclib.advertisement.callback;

import com.sw.basiclib.entity.RewardInfoBean;

/**
 * 开屏广告回调
 */
public interface SplashAdCallBack {
    void onError(String msg);

    void onAdShow(RewardInfoBean rewardInfoBean);

    void onAdClicked();

    void onAdDismissed();
}
