/*
 * Stores the last clock-in day as a yyyy-MM-dd string. isClockInToday compares it with today's
 * string, so the flag lapses at the next date change.
 */
package com.pritania.cache.clockin;

import com.pritania.util.DateUtil;
import com.sw.basiclib.utils.SPUtils;

import java.util.Date;

/**
 * 打卡日期：今天打过卡为 true
 */
public class SpClockIn {

    private static final String CLOCK_IN_DAY = "CLOCK_IN_DAY";

    public static boolean isClockInToday() {
        return today().equals(SPUtils.get(CLOCK_IN_DAY, ""));
    }

    public static void setClockInToday() {
        SPUtils.put(CLOCK_IN_DAY, today());
    }

    private static String today() {
        return DateUtil.format("yyyy-MM-dd", new Date());
    }
}
