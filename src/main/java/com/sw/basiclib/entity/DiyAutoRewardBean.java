package com.sw.basiclib.entity;

/**
 * A reward-video placement for which rewards are claimed automatically.
 */
public class DiyAutoRewardBean {

    public String posId;
    private String posName;

    public String getPosName() {
        return posName;
    }
}
