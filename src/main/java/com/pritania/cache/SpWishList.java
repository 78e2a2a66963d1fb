/*
 * Saves a flag under today_wish_ plus the date as yyyyMMdd, so each calendar day writes its own
 * key.
 */
package com.pritania.cache;

import com.pritania.util.DateUtil;
import com.sw.basiclib.utils.SPUtils;

import java.util.Date;

/**
 * 心愿单: 记录当天是否已许愿
 */
public class SpWishList {
    private static final String TODAY_WISH = "today_wish_";

    public static void addTodayWish(boolean isAdd) {
        SPUtils.put(TODAY_WISH + DateUtil.format("yyyyMMdd", new Date()), isAdd);
    }
}
