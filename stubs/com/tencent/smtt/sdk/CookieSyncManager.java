// Stand-in for Tencent X5 (com.tencent.smtt.sdk.CookieSyncManager), which no registry serves: hands
// on to the platform's android.webkit.CookieSyncManager.
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {

    private static CookieSyncManager instance;

    private CookieSyncManager() {
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        android.webkit.CookieSyncManager.createInstance(context);
        if (instance == null) instance = new CookieSyncManager();
        return instance;
    }

    public static synchronized CookieSyncManager getInstance() {
        if (instance == null) throw new IllegalStateException("CookieSyncManager::createInstance() needs to be called before CookieSyncManager::getInstance()");
        return instance;
    }

    public void sync() {
        // Syncs only the platform WebView's cookies, not the cookie store of a loaded X5 core.
        android.webkit.CookieSyncManager.getInstance().sync();
    }
}
