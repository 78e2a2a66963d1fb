/*
 * Reads the channel and sub-channel strings from the application's manifest meta-data. The
 * no-argument forms use MyApplication's context, and both forms give "" whenever a value can't be
 * read.
 */
package com.sw.basiclib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.pritania.MyApplication;

/**
 * 渠道号：清单 meta-data 中的 com.pritania.CHANNEL 与 SUB_CHANNEL，没有时为空串
 */
public class ChannelHelper {

    public static String getChannel() {
        // Needs MyApplication's context to be set, or this call fails.
        return getChannel(MyApplication.getAppContext());
    }

    public static String getSubChannel() {
        return getSubChannel(MyApplication.getAppContext());
    }

    public static String getChannel(Context context) {
        return metaData(context, "com.pritania.CHANNEL");
    }

    public static String getSubChannel(Context context) {
        return metaData(context, "com.pritania.SUB_CHANNEL");
    }

    /**
     * Every call asks PackageManager again, so values changed at runtime, as the tests do, are
     * seen.
     */
    private static String metaData(Context context, String key) {
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing Bundle gives ""; getString also returns "" for a missing key or for a
            // value stored as a number rather than as text.
            return data == null ? "" : data.getString(key, "");
        } catch (PackageManager.NameNotFoundException e) {
            // Only happens when the app's own package can't be found.
            return "";
        }
    }
}
