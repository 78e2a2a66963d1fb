/*
 * Read-only holder for a clock-in item's id, name and realName; nothing in the class assigns the
 * fields.
 */
package com.pritania.entity;

/**
 * 打卡项：名称和对应的应用名（realName）
 */
public class ClockInBean {

    private int id;
    private String name;
    private String realName;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRealName() {
        return realName;
    }
}
