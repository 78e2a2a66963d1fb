/*
 * Reads the app's display name from manifest meta-data, falling back to the application label.
 */
package com.pritania.plugs.meta;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Values from the manifest's application meta-data.
 */
public class MetaDataPlug {

    /**
     * The "APP_NAME" meta-data, else the application label.
     */
    public static String getAppName(Context context) {
        try {
            // Without GET_META_DATA the metaData bundle is not filled in.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // metaData is null when the manifest declares none, so it is checked before getString.
            if (meta != null && meta.getString("APP_NAME") != null) {
                return meta.getString("APP_NAME");
            }
            return info.loadLabel(context.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // On a failed lookup the caller gets an empty string, not null.
            return "";
        }
    }
}
