/*
 * Read-only holder that the score, active and exchange calls all return; score is a double, so the
 * coin balance can be fractional.
 */
package com.pritania.entity;

/**
 * 用户金币、活跃度，以及兑换所需活跃度
 */
public class ScoreBean {

    private double score;
    private int active;
    private int needActive;

    public double getScore() {
        return score;
    }

    public int getActive() {
        return active;
    }

    public int getNeedActive() {
        return needActive;
    }
}
