/*
 * Logs any object's string form at error level under the tag KLog; null prints as "null".
 */
package com.silas.log;

import android.util.Log;

public class KLog {

    private static final String TAG = "KLog";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
