/*
 * Stores one activity value as an int under user_active; getActive returns 0 until a value is
 * saved.
 */
package com.sw.basiclib.cache.active;

import com.sw.basiclib.utils.SPUtils;

/**
 * 用户活跃度
 */
public class SpActive {

    private static final String KEY = "user_active";

    public static int getActive() {
        // The Integer default picks getInt, so the unboxing cast is safe for values written by
        // saveActive.
        return (Integer) SPUtils.get(KEY, 0);
    }

    public static void saveActive(int active) {
        SPUtils.put(KEY, active);
    }
}
