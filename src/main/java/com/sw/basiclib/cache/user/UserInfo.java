/*
 * Read-only holder of the logged-in user's id, name, icon URL and login platform, set by the
 * constructor or by Gson from SpUser's JSON. There are no setters, and any field may be null, as
 * it is for a user who is not logged in.
 */
package com.sw.basiclib.cache.user;

import com.sw.basiclib.enums.LoginPlatform;

/**
 * 登录用户信息
 */
public class UserInfo {

    private String userId;
    private String name;
    private String iconUrl;
    /**
     * Gson maps the platform by the enum constant's name, e.g. "Tourist".
     */
    private LoginPlatform loginPlatform;

    public UserInfo(String userId, String name, String iconUrl, LoginPlatform loginPlatform) {
        this.userId = userId;
        this.name = name;
        this.iconUrl = iconUrl;
        this.loginPlatform = loginPlatform;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public LoginPlatform getLoginPlatform() {
        return loginPlatform;
    }
}
