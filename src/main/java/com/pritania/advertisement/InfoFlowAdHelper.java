/*
 * Requests one TopOn native ad for the info-flow placement. When it arrives, the ad is rendered
 * into a new ATNativeAdView that replaces the container's contents, and the container becomes
 * visible; a failed load hides the container. The local Loader is both the network listener and
 * the holder of the ATNative, so its callbacks can read the loaded ad.
 */
package com.pritania.advertisement;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.pritania.advertisement.config.AdConfigManager;
import com.sw.advertisement.topon.listener.NativeEventListener;

/**
 * 信息流广告：加载一条原生广告放入容器，容器为 null 时不加载
 */
public class InfoFlowAdHelper {

    public static void initAd(Activity activity, int position, FrameLayout container) {
        if (container == null) return;
        class Loader implements ATNativeNetworkListener {
            /**
             * Assigned right after construction, because the ATNative constructor needs the
             * listener first.
             */
            ATNative atNative;

            @Override
            public void onNativeAdLoaded() {
                NativeAd nativeAd = atNative.getNativeAd();
                // With no ad available, the container is left untouched.
                if (nativeAd == null) return;
                ATNativeAdView adView = new ATNativeAdView(activity);
                // The caller's position goes to the event listener, with null as the second
                // argument.
                nativeAd.setNativeEventListener(new NativeEventListener(position, null));
                container.removeAllViews();
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
                // Rendered only after the view has been added to the container and the container
                // made visible.
                nativeAd.renderAdContainer(adView);
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                container.setVisibility(View.GONE);
            }
        }
        Loader loader = new Loader();
        loader.atNative = new ATNative(activity, AdConfigManager.getInstance().getTopOnInfoFlow(), loader);
        loader.atNative.makeAdRequest();
    }
}
