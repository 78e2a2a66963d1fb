/*
 * The seven ad formats the library tells apart, from banner to info flow.
 */
package com.sw.basiclib.advertisement.base;

/**
 * 广告类型
 */
public enum AdType {
    BANNER, REWARD_VIDEO, INSERT, FULL_INSERT, NORMAL_INSERT, SPLASH, INFO_FLOW
}
