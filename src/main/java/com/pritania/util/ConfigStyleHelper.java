/*
 * Reads the LIST_STYLE meta-data once, caches it in a static field and answers which welfare list
 * style applies.
 */
package com.pritania.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.pritania.MyApplication;

/**
 * The welfare list style, from the manifest meta-data "LIST_STYLE": "vertical", "vertical_turkey",
 * or absent for the grid.
 */
public class ConfigStyleHelper {

    /**
     * Null means not loaded yet. After the first call it holds the value or an empty string and is
     * never null again.
     */
    private static String style;

    private static String style() {
        if (style == null) {
            // Set to empty before the lookup, so a failure or a missing key is cached too and the
            // manifest is not read again.
            style = "";
            try {
                // Uses MyApplication's context, so the application must exist before the first
                // call.
                ApplicationInfo info = MyApplication.getAppContext().getPackageManager()
                        .getApplicationInfo(MyApplication.getAppContext().getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null && info.metaData.getString("LIST_STYLE") != null) {
                    style = info.metaData.getString("LIST_STYLE");
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return style;
    }

    public static boolean useVerticalStyle() {
        return "vertical".equals(style());
    }

    public static boolean useVerticalAndTurkeyStyle() {
        return "vertical_turkey".equals(style());
    }
}
