/*
 * Reads the saved store channel through SPUtils; the String default makes get return a string,
 * empty when nothing was saved.
 */
package com.sw.basiclib.analysis.appstore;

import com.sw.basiclib.utils.SPUtils;

/**
 * 应用商店审核渠道
 */
public class SpAppStoreSh {

    public static String getAppStoreShChannel() {
        // The cast holds because the default is a String, but it throws ClassCastException if this
        // key was ever saved as another type.
        return (String) SPUtils.get("app_store_sh_channel", "");
    }
}
