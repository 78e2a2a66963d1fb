/*
 * Remembers the first day it is asked and reports whether today is still that day.
 */
package com.sw.basiclib.advertisement.cache;

import com.sw.basiclib.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 留存：首次调用的日期记为注册日
 */
public class SpRetained {
    private static final String REGISTER_DAY = "register_day";

    public static boolean isRegisterFirstDay() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        String registerDay = (String) SPUtils.get(REGISTER_DAY, "");
        // An empty value means never asked, so today is saved and counts as the first day.
        if (registerDay.isEmpty()) {
            SPUtils.put(REGISTER_DAY, today);
            return true;
        }
        // Compares yyyy-MM-dd strings, so any later time on the same local date still counts.
        return registerDay.equals(today);
    }
}
