/*
 * Builds a JSON payload of device identifiers and unique transaction ids for ad reporting. Call
 * init first so that the ids include the app id.
 */
package com.sw.advertisement.topon.utils;

import android.content.Context;

import com.silas.umeng.OaidHelper;
import com.sw.advertisement.topon.entity.UserExtra;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.utils.JsonUtil;
import com.sw.basiclib.utils.UuidHelper;

import java.util.UUID;

public class UserDataUtil {
    /**
     * Stays empty until init runs, and ids generated before then carry no app-id segment.
     */
    private static String mAppId = "";

    public static void init(String appId){
        mAppId = appId;
    }

    public static String getCustomData(Context context) {
        UserExtra userExtra = new UserExtra();
        userExtra.setOaid(OaidHelper.getOaid());
        userExtra.setAndroidId(UuidHelper.getAndroidId(context));
        userExtra.setImei(UuidHelper.getIMIEStatus(context));
        userExtra.setMac(UuidHelper.getMacAddress(context));
        return JsonUtil.toJson(userExtra);
    }

    public static String generateTransId() {
        String userId = SpUser.getUserInfo().getUserId();

        // The id joins the current time in milliseconds, the app id, the user id and a random UUID
        // with no separator. The UUID keeps two ids made in the same millisecond distinct.
        StringBuilder builder = new StringBuilder(String.valueOf(System.currentTimeMillis()));
        String requestIdUUID = UUID.randomUUID().toString();

        builder.append(mAppId)
                .append(userId)
                .append(requestIdUUID);

        return builder.toString();
    }
}
