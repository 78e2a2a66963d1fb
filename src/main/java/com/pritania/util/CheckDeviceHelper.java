/*
 * Sends the device brand, model and audio source as JSON to the device/check endpoint. It stores
 * the returned risk flag in AdConfig.RISK_FZ, then decides whether the caller may continue.
 */
package com.pritania.util;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritania.plugs.SimpleListener;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.http.BaseHttpConfig;
import com.sw.basiclib.utils.UuidHelper;

import java.util.Collections;

/**
 * 设备风控：上报品牌、型号与录音源，由后端判定是否风险设备（AdConfig.RISK_FZ）
 */
public class CheckDeviceHelper {

    /**
     * 风险设备且 isCanGo 为 false 时不回调；请求失败时保留原判定
     */
    public static void checkDevice(Context context, boolean isCanGo, SimpleListener listener) {
        JsonObject params = new JsonObject();
        params.addProperty("brand", UuidHelper.getDeviceBrand());
        params.addProperty("model", UuidHelper.getDeviceModel());
        // audioSource is read from ScreenRecordingHelper's static field at call time.
        params.addProperty("audioSource", ScreenRecordingHelper.audioSource);
        // 以 JSON 发送，否则连接默认按表单类型提交
        HttpUtil.asyncPost(BaseHttpConfig.BASE_URL + "device/check", params.toString(),
                Collections.singletonMap("Content-Type", "application/json"), 3000, 3000, result -> {
            if (result != null) {
                // The response must carry a boolean at resultBody.risk.
                JsonObject body = JsonParser.parseString(result).getAsJsonObject().getAsJsonObject("resultBody");
                AdConfig.RISK_FZ = body.get("risk").getAsBoolean();
            }
            // Example: with isCanGo false and risk true the listener is skipped. With isCanGo true
            // it is called whatever the flag says.
            if (isCanGo || !AdConfig.RISK_FZ) {
                listener.onListen();
            }
        });
    }
}
