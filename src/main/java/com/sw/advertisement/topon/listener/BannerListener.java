/*
 * Bridges TopOn banner events to the app's BaseAdCallBack and hides the host container when a
 * banner fails, fails to auto-refresh or is closed. On show it sends the callback a BANNER
 * RewardInfoBean built from eCPM, network, segment name, the first-open flag and user type. It
 * also records a CPM entry with AppStoreTfHelper, keyed by the SDK show id or a generated one.
 * Deeplink, download-confirm, auto-refresh success and load events do nothing.
 */
package com.sw.advertisement.topon.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.sw.advertisement.topon.TopOnHelper;
import com.sw.advertisement.topon.utils.UserDataUtil;
import com.sw.basiclib.advertisement.base.AdType;
import com.sw.basiclib.advertisement.callback.BaseAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.utils.UserTypeHelper;

public class BannerListener implements ATBannerExListener {

    /**
     * Both fields may be null, and every use of either is null-checked.
     */
    private BaseAdCallBack callBack;
    private ViewGroup container;

    public BannerListener(ViewGroup container, BaseAdCallBack callBack) {
        this.container = container;
        this.callBack = callBack;
    }

    @Override
    public void onDeeplinkCallback(boolean isSuccess, ATAdInfo entity, boolean isRefreshAd) {
    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {
    }

    @Override
    public void onBannerFailed(AdError adError) {
        if (callBack != null) {
            callBack.onError(adError.getFullErrorInfo());
        }
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo adInfo) {
    }

    @Override
    public void onBannerClicked(ATAdInfo entity) {
        if (callBack != null) {
            callBack.onAdClicked();
        }
    }

    @Override
    public void onBannerClose(ATAdInfo entity) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBannerShow(ATAdInfo entity) {
        if (callBack != null) {
            // The function id is passed as 0 because this listener is not given one.
            callBack.onAdShow(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(entity)), TopOnHelper.getAdn(entity),
                    TopOnHelper.getRewardSegmentName(entity), String.valueOf(AdConfig.FIRST_OPEN_APP),
                    UserTypeHelper.getUserType(), AdType.BANNER, 0));
        }
        // A null or empty show id from the SDK is replaced by UserDataUtil.generateTransId()
        // before the CPM record is added.
        String showId = entity.getShowId();
        if (showId == null || TextUtils.isEmpty(showId)) {
            showId = UserDataUtil.generateTransId();
        }
        AppStoreTfHelper.addOtherCpmInfo(String.valueOf(TopOnHelper.getEcpm(entity)),
                TopOnHelper.getAdn(entity), showId, AdType.BANNER);
    }

    @Override
    public void onBannerLoaded() {

    }
}
