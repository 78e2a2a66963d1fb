/*
 * Date helpers that build a China-locale SimpleDateFormat on every call.
 */
package com.pritania.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    // 距今天数（yyyy-MM-dd HH:mm:ss）；为空或无法解析时视为很久以前
    public static long intervalDay(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            // Counts whole days, rounded toward zero. A time 36 hours ago gives 1, and a time 12
            // hours ahead gives 0.
            return (System.currentTimeMillis() - date.getTime()) / (24 * 60 * 60 * 1000L);
        } catch (Exception e) {
            // Long.MAX_VALUE makes any "more than N days ago" comparison true.
            return Long.MAX_VALUE;
        }
    }
}
