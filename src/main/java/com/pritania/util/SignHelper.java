package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.cache.token.SpToken;
import com.pritania.plugs.SimpleListener;
import com.sw.basiclib.http.BaseHttpConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 签到
 */
public class SignHelper {

    /**
     * Asks the server whether the user has signed in today; calls back when not yet signed, while
     * the activity is still open.
     */
    public static void querySignData(BaseActivity activity, SimpleListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", SpToken.getToken());
        HttpUtil.asyncGet(BaseHttpConfig.BASE_URL + "app/querySignData", null, headers, 3000, 3000, result -> {
            if (result == null || activity.isFinishing()) return;
            try {
                JSONObject json = new JSONObject(result);
                if (json.optInt("resultCode") == 1 && !json.getJSONObject("resultBody").optBoolean("isSign")) {
                    listener.onListen();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
