package com.anythink.core.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TopOn (AnyThink) SDK entry point: keeps the app id, key and custom map it is given.
 */
public class ATSDK {

    private static String appId;
    private static String appKey;
    private static Map<String, Object> customMap = new HashMap<>();

    public static void init(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    public static void initCustomMap(Map<String, Object> map) {
        customMap = map;
    }

    // read-back of what the app handed over (the real SDK sends it to its servers)
    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static Map<String, Object> getCustomMap() {
        return customMap;
    }
}
