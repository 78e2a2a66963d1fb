/*
 * Keeps the coin balance as text in SharedPreferences and parses it back to a double when read.
 */
package com.sw.basiclib.cache.score;

import com.sw.basiclib.utils.SPUtils;

import java.math.BigDecimal;

/**
 * 用户金币
 */
public class SpScore {

    private static final String KEY = "user_score";

    public static double getScore() {
        // The balance is stored as text because SPUtils has no double branch; a non-numeric stored
        // value makes parseDouble throw.
        return Double.parseDouble((String) SPUtils.get(KEY, "0"));
    }

    public static void saveScore(double score) {
        // For example, 12.5 is saved as "12.5" and 3 as "3.0".
        SPUtils.put(KEY, String.valueOf(score));
    }

    /**
     * 去掉末尾的 0，如 12.50 显示 12.5，3.0 显示 3
     */
    public static String getNoZeroScoreStr() {
        // valueOf goes through Double.toString, so a saved 3.0 strips to "3" and 1e-7 prints as
        // 0.0000001 rather than in E-notation.
        return BigDecimal.valueOf(getScore()).stripTrailingZeros().toPlainString();
    }
}
