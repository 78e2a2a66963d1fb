/*
 * Login methods stored in UserInfo; Tourist is the only constant.
 */
package com.sw.basiclib.enums;

/**
 * 登录方式
 */
public enum LoginPlatform {
    Tourist
}
