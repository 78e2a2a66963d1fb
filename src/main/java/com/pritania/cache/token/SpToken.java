package com.pritania.cache.token;

import com.sw.basiclib.utils.SPUtils;

/**
 * The session token from login, kept in SPUtils. Empty when nobody has logged in.
 */
public class SpToken {

    private static final String KEY_TOKEN = "USER_TOKEN";

    public static String getToken() {
        return (String) SPUtils.get(KEY_TOKEN, "");
    }

    public static void saveToken(String token) {
        SPUtils.put(KEY_TOKEN, token);
    }
}
