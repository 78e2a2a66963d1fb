/*
 * Records, for each event type, whether it has been reported: a boolean under "tt_event_report_"
 * plus the type, false until saveReport runs. There is no way to clear a mark once set.
 */
package com.sw.basiclib.analysis.tt_event;

import com.sw.basiclib.utils.SPUtils;

/**
 * 记录已上报过的头条事件
 */
public class SpTtEventReport {

    private static final String KEY = "tt_event_report_";

    public static boolean isReport(String eventType) {
        // The Boolean default makes SPUtils use getBoolean, so the cast always holds for keys
        // written by saveReport.
        return (Boolean) SPUtils.get(KEY + eventType, false);
    }

    public static void saveReport(String eventType) {
        SPUtils.put(KEY + eventType, true);
    }
}
