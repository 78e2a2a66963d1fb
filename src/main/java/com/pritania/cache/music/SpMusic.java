/*
 * Wraps one boolean under open_music: setMusic writes it and isOpenMusic reads it back.
 */
package com.pritania.cache.music;

import com.sw.basiclib.utils.SPUtils;

/**
 * 背景音乐开关，默认开
 */
public class SpMusic {
    private static final String OPEN_MUSIC = "open_music";

    public static void setMusic(boolean open) {
        SPUtils.put(OPEN_MUSIC, open);
    }

    public static boolean isOpenMusic() {
        return (boolean) SPUtils.get(OPEN_MUSIC, true);
    }
}
