/*
 * Revenue details of one ad show, filled only through the constructor. It has no getters, so its
 * fields are read by Gson serialization, as in SwTfHelper.addRewardCpmInfo and in the test's
 * recorder.
 */
package com.sw.basiclib.entity;

import com.sw.basiclib.advertisement.base.AdType;

/**
 * 一次广告展示的收益信息
 */
public class RewardInfoBean {

    /**
     * eCPM is held as text, so it is serialized as a JSON string.
     */
    private String ecpm;
    private String adn;
    private String segmentName;
    private String firstOpenApp;
    /**
     * Same coding as UserTypeHelper: 0 for a new user, 1 for an old one.
     */
    private int userType;
    private AdType adType;
    private int functionId;

    public RewardInfoBean(String ecpm, String adn, String segmentName, String firstOpenApp, int userType, AdType adType, int functionId) {
        this.ecpm = ecpm;
        this.adn = adn;
        this.segmentName = segmentName;
        this.firstOpenApp = firstOpenApp;
        this.userType = userType;
        this.adType = adType;
        this.functionId = functionId;
    }
}
