/*
 * Five reward-video events. showGetScoreDialog subclasses the empty implementation and overrides
 * only onReward to grant score.
 */
package com.sw.basiclib.advertisement.callback;

import com.sw.basiclib.entity.RewardInfoBean;

/**
 * 激励视频（及插屏、开屏代激励）回调
 */
public interface RewardVideoAdCallBack {
    void onAdComplete();

    void onReward();

    void onAdShow(RewardInfoBean rewardInfoBean);

    void onAdClicked();

    void onError(String msg);
}
