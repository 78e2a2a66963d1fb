/*
 * Supplies a device identifier and the screen width in pixels.
 */
package com.pritania.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.sw.basiclib.utils.SPUtils;

import java.util.UUID;

public class DeviceUtils {

    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * The device's ANDROID_ID; without one, a random id made once and kept.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A non-empty system ANDROID_ID always wins; the stored id is only a fallback.
        if (!TextUtils.isEmpty(id)) return id;
        id = (String) SPUtils.get(KEY_DEVICE_ID, "");
        // The first call without ANDROID_ID makes a random UUID with its dashes and saves it under
        // device_id, so later calls return the same string.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            SPUtils.put(KEY_DEVICE_ID, id);
        }
        return id;
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
