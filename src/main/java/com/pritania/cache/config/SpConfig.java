/*
 * Typed getters and setters over SPUtils for three settings, each with a default when never saved:
 * need-active 0, skin pid -1 and main-dialog flag false.
 */
package com.pritania.cache.config;

import com.sw.basiclib.utils.SPUtils;

/**
 * 配置缓存：兑换所需活跃度（服务器下发）、默认皮肤 pid、首页弹窗开关
 */
public class SpConfig {

    private static final String NEED_ACTIVE = "NEED_ACTIVE";
    private static final String SKIN_PID = "SKIN_PID";
    private static final String MAIN_DIALOG_SHOW = "MAIN_DIALOG_SHOW";

    public static int getNeedActive() {
        // The cast expects an int under this key, which is the only type saveNeedActive writes.
        return (int) SPUtils.get(NEED_ACTIVE, 0);
    }

    public static void saveNeedActive(int needActive) {
        SPUtils.put(NEED_ACTIVE, needActive);
    }

    // 未选择时为 -1
    public static int getSkinPid() {
        return (int) SPUtils.get(SKIN_PID, -1);
    }

    public static void saveSkinPid(int pid) {
        SPUtils.put(SKIN_PID, pid);
    }

    public static boolean getMainDialogShow() {
        return (boolean) SPUtils.get(MAIN_DIALOG_SHOW, false);
    }

    public static void saveMainDialogShow(boolean show) {
        SPUtils.put(MAIN_DIALOG_SHOW, show);
    }
}
