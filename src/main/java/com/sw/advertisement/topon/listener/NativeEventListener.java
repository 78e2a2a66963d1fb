/*
 * Forwards TopOn native-ad impressions and clicks to a BaseAdCallBack. An impression builds an
 * INFO_FLOW RewardInfoBean from the ad's eCPM, network, segment name, the first-open flag and user
 * type, tagged with the function id given at construction. It also adds an INFO_FLOW CPM record
 * through AppStoreTfHelper. Video start, end and progress events do nothing.
 */
package com.sw.advertisement.topon.listener;

import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.sw.advertisement.topon.TopOnHelper;
import com.sw.advertisement.topon.utils.UserDataUtil;
import com.sw.basiclib.advertisement.base.AdType;
import com.sw.basiclib.advertisement.callback.BaseAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.utils.UserTypeHelper;

public class NativeEventListener implements ATNativeEventListener {

    private int functionId;
    private BaseAdCallBack callBack;

    public NativeEventListener(int functionId, BaseAdCallBack callBack) {
        this.functionId = functionId;
        this.callBack = callBack;
    }

    @Override
    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
        // The callback is optional, but the CPM record below is added even when it is null.
        if (callBack != null) {
            callBack.onAdShow(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(entity)), TopOnHelper.getAdn(entity),
                    TopOnHelper.getRewardSegmentName(entity), String.valueOf(AdConfig.FIRST_OPEN_APP),
                    UserTypeHelper.getUserType(), AdType.INFO_FLOW, functionId));
        }
        // A null or empty SDK show id is replaced by a generated transaction id before the record
        // is added.
        String showId = entity.getShowId();
        if (showId == null || TextUtils.isEmpty(showId)) {
            showId = UserDataUtil.generateTransId();
        }
        AppStoreTfHelper.addOtherCpmInfo(String.valueOf(TopOnHelper.getEcpm(entity)),
                TopOnHelper.getAdn(entity), showId, AdType.INFO_FLOW);
    }

    @Override
    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo entity) {
        if (callBack != null) {
            callBack.onAdClicked();
        }
    }

    @Override
    public void onAdVideoStart(ATNativeAdView atNativeAdView) {

    }

    @Override
    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

    }

    @Override
    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

    }
}
