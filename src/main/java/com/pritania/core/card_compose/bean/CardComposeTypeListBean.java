/*
 * Holds the card type list returned by getDrawCardType under its list field.
 */
package com.pritania.core.card_compose.bean;

import java.util.List;

/**
 * 抽卡类型列表
 */
public class CardComposeTypeListBean {

    private List<CardComposeType> list;

    public List<CardComposeType> getList() {
        return list;
    }
}
