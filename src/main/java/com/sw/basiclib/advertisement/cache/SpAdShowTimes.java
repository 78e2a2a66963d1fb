/*
 * Keeps reward-video statistics in SharedPreferences through SPUtils.
 */
package com.sw.basiclib.advertisement.cache;

import com.sw.basiclib.utils.SPUtils;

/**
 * 激励视频展示记录：上一次的 cpm（×100）与累计次数
 */
public class SpAdShowTimes {
    private static final String LAST_REWARD_CPM = "last_reward_cpm";
    private static final String REWARD_VIDEO_SHOW_TIME = "reward_video_show_time";

    public static void setLastRewardCpm(double cpm) {
        // Stored as a float, so only about seven significant digits of the double survive.
        SPUtils.put(LAST_REWARD_CPM, (float) cpm);
    }

    public static void addRewardVideoShowTime() {
        // Reads the count, adds one and writes it back, starting from 0: the first call stores 1.
        SPUtils.put(REWARD_VIDEO_SHOW_TIME, (int) SPUtils.get(REWARD_VIDEO_SHOW_TIME, 0) + 1);
    }
}
