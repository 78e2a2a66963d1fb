/*
 * Decides whether the manifest channel is one of eight fixed store names. The match is exact and
 * case-sensitive, so an empty channel or a different case never counts.
 */
package com.sw.basiclib.utils;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * 是否应用商店渠道
 */
public class AppStoreHelper {

    /**
     * A fixed-size list, so contains is a linear scan of eight entries.
     */
    private static final List<String> STORES = Arrays.asList("huawei", "honor", "oppo", "vivo", "xiaomi", "qq", "baidu", "wandoujia");

    public static boolean isAppStore() {
        // Uses MyApplication's context, so it only works after the application exists.
        return STORES.contains(ChannelHelper.getChannel());
    }

    public static boolean isAppStore(Context context) {
        return STORES.contains(ChannelHelper.getChannel(context));
    }
}
