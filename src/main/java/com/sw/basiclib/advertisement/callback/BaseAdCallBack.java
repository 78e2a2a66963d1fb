/*
 * Banner and feed ad events: an error message, a click, or a show with reward info.
 */
package com.sw.basiclib.advertisement.callback;

import com.sw.basiclib.entity.RewardInfoBean;

/**
 * Banner / 信息流广告回调
 */
public interface BaseAdCallBack {
    void onError(String msg);

    void onAdClicked();

    void onAdShow(RewardInfoBean rewardInfoBean);
}
