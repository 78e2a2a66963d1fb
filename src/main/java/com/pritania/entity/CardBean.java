/*
 * Read-only holder for a user's card count, power and recent card records; the class has no
 * setters or constructor that assign these fields.
 */
package com.pritania.entity;

import java.util.List;

/**
 * 用户的卡：张数、能量和最近抽到的卡（新的在前）
 */
public class CardBean {

    private int count;
    private int power;
    private List<String> records;

    public int getCount() {
        return count;
    }

    public int getPower() {
        return power;
    }

    public List<String> getRecords() {
        return records;
    }
}
