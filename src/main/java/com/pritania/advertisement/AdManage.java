/*
 * Single shared entry for TopOn ads, with placement ids from AdConfigManager's current config.
 * showRewardVideoAd opens a loading dialog, then either plays from the SDK's auto-loaded pool
 * (when SpInitConfig.openDiyAutoReward is on) or loads one ad and plays it on its first load.
 * showBannerAd puts a fresh banner of the requested dp height into the container and loads it. The
 * listeners passed in receive the outcome and the loading dialog.
 */
package com.pritania.advertisement;

import android.app.Activity;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.pritania.BaseActivity;
import com.pritania.advertisement.config.AdConfigManager;
import com.sw.advertisement.topon.listener.AutoRewardListener;
import com.sw.advertisement.topon.listener.AutoRewardLoadListener;
import com.sw.advertisement.topon.listener.BannerListener;
import com.sw.advertisement.topon.listener.RewardListener;
import com.sw.basiclib.advertisement.cache.SpInitConfig;
import com.sw.basiclib.advertisement.callback.BaseAdCallBack;
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.widgets.loading.LoadingDialog;

/**
 * 广告入口：激励视频与 banner，广告位取自当前渠道配置
 */
public class AdManage {

    /**
     * banner 小尺寸高度，单位 dp
     */
    public static final int BANNER_SMALL_HEIGHT = 60;

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AdManage instance = new AdManage();

    public static AdManage getInstance() {
        return instance;
    }

    /**
     * position 即上报的 functionId。开启 diy 自动领取时走 SDK 自动加载，否则按次加载后播放
     */
    public void showRewardVideoAd(BaseActivity activity, int position, RewardVideoAdCallBack callBack) {
        AdConfig config = AdConfigManager.getInstance();
        String posId = config.getTopOnRewardVideo();
        // This method never dismisses the dialog; it is handed to whichever listener handles the
        // ad.
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        if (SpInitConfig.openDiyAutoReward()) {
            // The pool is set up only when no ad is ready for this placement; show is called in
            // both cases.
            if (!ATRewardVideoAutoAd.checkAdStatus(posId).isReady()) {
                ATRewardVideoAutoAd.init(activity, new String[]{posId}, new AutoRewardLoadListener());
            }
            ATRewardVideoAutoAd.show(activity, posId, new AutoRewardListener(activity, posId,
                    config.getTopOnInsert(), config.getTopOnScenarioE(), position, callBack, loadingDialog));
            // Returning here keeps the auto path from also starting a manual load.
            return;
        }
        // A new ad object on every call, captured by the listener below so the first load can show
        // it.
        ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(activity, posId);
        rewardVideoAd.setAdListener(new RewardListener(activity, posId, config.getTopOnInsert(),
                config.getTopOnScenarioE(), position, rewardVideoAd, callBack, loadingDialog) {
            // 播放开始时监听器会预加载下一条，只有第一次加载完成时播放
            private boolean shown = false;

            @Override
            public void onRewardedVideoAdLoaded() {
                if (!shown) {
                    shown = true;
                    rewardVideoAd.show(activity);
                }
            }
        });
        rewardVideoAd.load();
    }

    /**
     * height 单位 dp；加载失败时容器隐藏
     */
    public void showBannerAd(Activity activity, FrameLayout container, int height, BaseAdCallBack callBack) {
        ATBannerView bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(AdConfigManager.getInstance().getTopOnBanner());
        bannerView.setBannerAdListener(new BannerListener(container, callBack));
        // Earlier content is removed so the container holds only this banner.
        container.removeAllViews();
        // The dp height becomes pixels by multiplying by density; for example, 60 dp at density
        // 2.75 gives 165 px after the int cast.
        container.addView(bannerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) (height * activity.getResources().getDisplayMetrics().density)));
        bannerView.loadAd();
    }
}
