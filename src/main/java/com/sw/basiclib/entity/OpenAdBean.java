package com.sw.basiclib.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The initialisers give the values kept when nothing sets them: cacheTime 120, riskInterval 50,
 * riskScore 900, openAccount true. adList has no default, so getAdList may return null, while
 * riskTypes starts as an empty list.
 */
public class OpenAdBean {
    private boolean open;
    private boolean openTopOn = false;
    private int insertion_time = 0;
    private List<DiyAutoRewardBean> adList;
    private int cacheTime = 120;
    private int riskInterval = 50;
    private List<Integer> riskTypes = new ArrayList<>();
    private int riskScore = 900;
    private boolean topClose = false;
    private boolean contentMask = false;
    private boolean feedsClose = false;

    private boolean openAccount = true;

    public boolean isOpen() {
        return open;
    }


    public boolean isOpenTopOn() {
        return openTopOn;
    }

    /**
     * Setters return this so calls can be chained.
     */
    public OpenAdBean setOpenTopOn(boolean openTopOn) {
        this.openTopOn = openTopOn;
        return this;
    }

    public List<Integer> getRiskTypes() {
        return riskTypes;
    }


    public int getInsertionTime() {
        return insertion_time;
    }

    public List<DiyAutoRewardBean> getAdList() {
        return adList;
    }

    public OpenAdBean setAdList(List<DiyAutoRewardBean> adList) {
        this.adList = adList;
        return this;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public int getRiskInterval() {
        return riskInterval;
    }

    public int getRiskScore() {
        return riskScore;
    }

    public boolean isTopClose() {
        return topClose;
    }

    public boolean isContentMask() {
        return contentMask;
    }

    public boolean isFeedsClose() {
        return feedsClose;
    }

    public boolean isOpenAccount() {
        return openAccount;
    }
}
