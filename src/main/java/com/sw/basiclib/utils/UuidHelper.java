/*
 * Gathers device identifiers and details for reports. Each identifier getter returns "" instead of
 * null, and IMEI is only tried when permission is granted; brand and model are returned as Build
 * reports them.
 */
package com.sw.basiclib.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备标识：IMEI、MAC、Android ID、品牌、型号；取不到时为空串
 */
public class UuidHelper {

    public static String getIMIEStatus(Context context) {
        // Without READ_PHONE_STATE, the method returns before touching TelephonyManager.
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            // getImei exists only from API 26; the platform may still refuse it or return null.
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            // Access the system refuses also ends in "".
            return "";
        }
    }

    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Each step is checked for null, so a missing Wi-Fi service or connection info gives "".
        String mac = wifi == null || wifi.getConnectionInfo() == null ? null : wifi.getConnectionInfo().getMacAddress();
        return mac == null ? "" : mac;
    }

    public static String getAndroidId(Context context) {
        // Can be null on some devices; that is mapped to "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
