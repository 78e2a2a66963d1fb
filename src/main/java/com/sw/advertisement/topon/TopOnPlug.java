/*
 * Starts the TopOn ad SDK with the current channel's app id and key, then initialises the
 * waterfall group helper.
 */
package com.sw.advertisement.topon;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.sw.basiclib.advertisement.config.AdConfig;

/**
 * TopOn 初始化：用当前渠道配置的 app id / key 初始化 SDK，并设置自定义渠道
 */
public class TopOnPlug {

    public static void init(Context context, AdConfig adConfig) {
        ATSDK.init(context, adConfig.getTopOnAppId(), adConfig.getTopOnAppKey());
        // Runs after ATSDK.init, so the helper starts once the SDK call has returned.
        TopOnWaterfallFlowGroupHelper.init(context);
    }
}
