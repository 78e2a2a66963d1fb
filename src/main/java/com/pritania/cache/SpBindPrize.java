/*
 * Persists two boolean flags through SPUtils: whether binding is done and whether its prize was
 * claimed. Each flag reads back false until it is first written.
 */
package com.pritania.cache;

import com.sw.basiclib.utils.SPUtils;

public class SpBindPrize {
    private static final String IS_BIND = "is_bind";//是否已绑定
    private static final String IS_BIND_GET_PRIZE = "is_band_get_prize";//是否领取过绑定奖励

    public static void setIsBind(boolean isBind) {
        // A failing write is only logged, so the caller gets no error and cannot tell the flag was
        // not saved.
        try {
            SPUtils.put(IS_BIND, isBind);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getIsBind() {
        return (boolean) SPUtils.get(IS_BIND, false);
    }

    public static void setIsBindGetPrize(boolean isBindGetPrize) {
        try {
            SPUtils.put(IS_BIND_GET_PRIZE, isBindGetPrize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getIsBindGetPrize() {
        return (boolean) SPUtils.get(IS_BIND_GET_PRIZE, false);
    }

}
