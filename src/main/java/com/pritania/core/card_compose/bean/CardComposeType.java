/*
 * Card type data: id becomes the draw's typeId, name labels the slots and list rows, and logo is
 * an image URL.
 */
package com.pritania.core.card_compose.bean;

/**
 * 一种卡：名称、对应的应用名（realName）和图标
 */
public class CardComposeType {

    private int id;
    private String name;
    private String realName;
    private String logo;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRealName() {
        return realName;
    }

    public String getLogo() {
        return logo;
    }
}
