/*
 * Saves the logged-in user as Gson JSON under user_info. A non-empty string there means logged in,
 * and the user is read back by parsing it.
 */
package com.sw.basiclib.cache.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sw.basiclib.utils.SPUtils;

/**
 * 登录用户，以 JSON 保存
 */
public class SpUser {

    private static final String KEY = "user_info";

    public static void saveUserInfo(UserInfo userInfo) {
        // Null fields are left out of the JSON, so they come back null.
        SPUtils.put(KEY, new Gson().toJson(userInfo));
    }

    /**
     * 未登录时返回空的用户信息
     */
    public static UserInfo getUserInfo() {
        String json = (String) SPUtils.get(KEY, "");
        // With nothing saved, the result is a UserInfo with all four fields null, never a null
        // reference.
        return TextUtils.isEmpty(json) ? new UserInfo(null, null, null, null) : new Gson().fromJson(json, UserInfo.class);
    }

    public static boolean checkLogin() {
        // Only checks that the JSON string is non-empty; it does not parse it.
        return !TextUtils.isEmpty((String) SPUtils.get(KEY, ""));
    }
}
