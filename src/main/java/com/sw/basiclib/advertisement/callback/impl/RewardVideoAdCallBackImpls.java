/*
 * Because every method is empty, events a subclass does not override, such as onError or
 * onAdComplete, end without effect. DialogUtil overrides only onReward and relies on this.
 */
package com.sw.basiclib.advertisement.callback.impl;

import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;
import com.sw.basiclib.entity.RewardInfoBean;

/**
 * 空实现，调用方只覆写需要的方法（通常是 onReward）
 */
public class RewardVideoAdCallBackImpls implements RewardVideoAdCallBack {
    @Override
    public void onAdComplete() {
    }

    @Override
    public void onReward() {
    }

    @Override
    public void onAdShow(RewardInfoBean rewardInfoBean) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onError(String msg) {
    }
}
