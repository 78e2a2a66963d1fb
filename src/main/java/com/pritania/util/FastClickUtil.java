package com.pritania.util;

import android.os.SystemClock;

public class FastClickUtil {

    private static final long MIN_CLICK_DELAY = 500;
    private static int lastViewId = -1;
    private static long lastClickTime;

    /**
     * A click on the same view id within 500 ms of the last one is a fast click.
     */
    public static boolean isFastClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = viewId == lastViewId && now - lastClickTime < MIN_CLICK_DELAY;
        lastViewId = viewId;
        lastClickTime = now;
        return fast;
    }
}
