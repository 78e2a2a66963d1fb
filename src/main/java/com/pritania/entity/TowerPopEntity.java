/*
 * Carries three read-only fields with getters only: position is an int rank, while img and name
 * are strings as received.
 */
package com.pritania.entity;

/**
 * 排行榜警示弹窗：奖品图片、名称和当前名次
 */
public class TowerPopEntity {

    private String img;
    private String name;
    private int position;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }
}
