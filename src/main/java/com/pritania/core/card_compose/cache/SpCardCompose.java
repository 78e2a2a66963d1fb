/*
 * Keeps a persistent counter under one SPUtils key. The add method reads the current value, which
 * defaults to 0, and stores it plus one, so the first call stores 1.
 */
package com.pritania.core.card_compose.cache;

import com.sw.basiclib.utils.SPUtils;

/**
 * 抽卡次数：每看完一次激励视频加一
 */
public class SpCardCompose {
    private static final String DRAW_CARD_SHOW_TIMES = "draw_card_show_times";

    public static void addDrawCardShowTimes() {
        SPUtils.put(DRAW_CARD_SHOW_TIMES, getDrawCardShowTimes() + 1);
    }

    public static int getDrawCardShowTimes() {
        return (int) SPUtils.get(DRAW_CARD_SHOW_TIMES, 0);
    }
}
