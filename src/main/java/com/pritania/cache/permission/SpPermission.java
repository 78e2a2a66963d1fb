/*
 * Records when permission prompts were last shown, with SPUtils as the store. The general prompt
 * and the location prompt are limited to once per calendar day. Their save methods write today's
 * date as a yyyyMMdd string, and their is-methods compare that stored string with today's. The
 * origin-location, record-audio, camera and storage entries are plain one-shot booleans that read
 * false until their save method runs.
 */
package com.pritania.cache.permission;

import android.text.TextUtils;

import com.pritania.util.DateUtil;
import com.sw.basiclib.utils.SPUtils;

import java.util.Date;

public class SpPermission {

    private static String format = "yyyyMMdd";
    private static final String PERMISSION_TIME = "PERMISSION_TIME";
    private static final String PERMISSION_LOCATION_TIME = "PERMISSION_LOCATION_TIME";

    public static void saveShowPermissionTime() {
        SPUtils.put(PERMISSION_TIME,
                DateUtil.format(format, new Date()));
    }

    public static String getShowPermissionTime() {
        return (String) SPUtils.get(PERMISSION_TIME, "");
    }

    /**
     * True unless the stored stamp equals today's stamp, so a stamp saved on one day no longer
     * matches on the next day and the prompt becomes eligible again.
     */
    public static boolean isShowPermission() {
        return !TextUtils.equals(getShowPermissionTime(), DateUtil.format(format, new Date()));
    }

    public static void saveShowLocationPermissionTime() {
        SPUtils.put(PERMISSION_LOCATION_TIME,
                DateUtil.format(format, new Date()));
    }

    public static String getShowLocationPermissionTime() {
        return (String) SPUtils.get(PERMISSION_LOCATION_TIME, "");
    }

    public static boolean isShowLocationPermission() {
        return !TextUtils.equals(getShowLocationPermissionTime(), DateUtil.format(format, new Date()));
    }

    /**
     * 是否 显示过原生弹窗 获取位置信息权限，
     */
    private static final String IS_SHOW_ORIGIN_LOCATION_PERMISSION = "IS_SHOW_ORIGIN_LOCATION_PERMISSION";

    public static void saveIsShowOriginLocationPermission() {
        SPUtils.put(IS_SHOW_ORIGIN_LOCATION_PERMISSION, true);
    }

    public static boolean isShowOriginLocationPermission() {
        return (boolean) SPUtils.get(IS_SHOW_ORIGIN_LOCATION_PERMISSION, false);
    }

    /**
     * Removes only the general prompt's date, which makes isShowPermission true again; the
     * location date and all boolean flags stay as they were.
     */
    public static void clear() {
        SPUtils.remove(PERMISSION_TIME);
    }

    private static final String PERMISSION_RECORD_AUDIO = "PERMISSION_RECORD_AUDIO";
    private static final String PERMISSION_CAMERA = "PERMISSION_CAMERA";
    private static final String PERMISSION_STORAGE = "PERMISSION_STORAGE";

    /**
     * The value written is always true, so once this runs, isShowPermissionRecordAudio returns
     * true from then on; camera and storage below work the same way.
     */
    public static void saveShowPermissionRecordAudio(Boolean isShow) {
        SPUtils.put(PERMISSION_RECORD_AUDIO,
                true);
    }

    public static boolean isShowPermissionRecordAudio() {
        return (boolean) SPUtils.get(PERMISSION_RECORD_AUDIO, false);
    }


    public static void saveShowPermissionCamera(Boolean isShow) {
        SPUtils.put(PERMISSION_CAMERA,
                true);
    }

    public static boolean isShowPermissionCamera() {
        return (boolean) SPUtils.get(PERMISSION_CAMERA, false);
    }


    public static void saveShowPermissionStorage(Boolean isShow) {
        SPUtils.put(PERMISSION_STORAGE,
                true);
    }

    public static boolean isShowPermissionStorage() {
        return (boolean) SPUtils.get(PERMISSION_STORAGE, false);
    }

}
