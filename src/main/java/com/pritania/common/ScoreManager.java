/*
 * Keeps one shared instance whose getScore reads the value from SpScore on every call and keeps no
 * copy of its own.
 */
package com.pritania.common;

import com.sw.basiclib.cache.score.SpScore;

/**
 * 金币：由 SpScore 保存
 */
public class ScoreManager {

    private static final ScoreManager instance = new ScoreManager();

    public static ScoreManager getInstance() {
        return instance;
    }

    public double getScore() {
        return SpScore.getScore();
    }
}
