/*
 * Sends events and token updates to the backend's behaviors_ks/ paths as asynchronous JSON POSTs
 * through OkHttpUtils. updateToken stores the token in static state, and every later apiReport
 * sends it, so an event sent before the first update carries an empty token. Results only reach
 * the log and are not retried.
 */
package com.sw.basiclib.analysis.ks_event;

import android.content.Context;

import com.silas.log.KLog;
import com.silas.umeng.OaidHelper;
import com.sw.basiclib.http.BaseHttpConfig;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result2;
import com.sw.basiclib.utils.ChannelHelper;
import com.sw.basiclib.utils.JsonUtil;
import com.sw.basiclib.utils.UuidHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 快手事件上报
 */
public class KsEventReportHelper {

    /**
     * Shared by all callers and not synchronized; it starts empty, so reports sent before
     * updateToken carry "".
     */
    private static String mToken = "";

    public static void apiReport(Context context, KsEventEnum event) {
        Map<String, Object> map = new HashMap<>();
        // The enum name is the type string, so WATCH_AD is sent as "WATCH_AD".
        map.put("type", event.name());
        map.put("channel", ChannelHelper.getChannel(context));
        map.put("androidId", UuidHelper.getAndroidId(context));
        map.put("oaid", OaidHelper.getOaid());
        // The token saved by the latest updateToken call.
        map.put("token", mToken);
        post("event", map);
    }

    public static void updateToken(String token) {
        // The token is stored first, so apiReport calls made while this post is still in flight
        // already carry it.
        mToken = token;
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        post("token", map);
    }

    private static void post(String path, Map<String, Object> map) {
        // The URL is BASE_URL + "behaviors_ks/" + path, e.g. the base followed by
        // behaviors_ks/event; the map becomes the JSON body.
        OkHttpUtils.postString().url(BaseHttpConfig.BASE_URL + "behaviors_ks/" + path)
                .content(JsonUtil.toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                .execute(new ClassCallBack<Result2>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.e("KsEventReportHelper " + path + " error " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Result2 response, int id) {
                        // Success is also logged at error level, and neither outcome goes back to
                        // the caller.
                        KLog.e("KsEventReportHelper " + path + " " + response);
                    }
                });
    }
}
