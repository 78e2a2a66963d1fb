/*
 * Saves the user's CardBean as Gson JSON under one key; getCard parses a new object on every call.
 */
package com.pritania.cache.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pritania.entity.CardBean;
import com.sw.basiclib.utils.SPUtils;

/**
 * 用户的卡，服务器每次返回后以 JSON 保存；没有时为 null
 */
public class UserInfo {

    private static final String USER_CARD = "USER_CARD";

    public static CardBean getCard() {
        String json = (String) SPUtils.get(USER_CARD, "");
        // An empty stored string, the default before any save, is mapped to null before Gson is
        // called.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, CardBean.class);
    }

    public static void saveCard(CardBean card) {
        SPUtils.put(USER_CARD, new Gson().toJson(card));
    }
}
