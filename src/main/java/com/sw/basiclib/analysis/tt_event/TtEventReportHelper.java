package com.sw.basiclib.analysis.tt_event;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.silas.log.KLog;
import com.silas.umeng.OaidHelper;
import com.sw.basiclib.analysis.csj_active.CryptoOffsiteUtils;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.http.BaseHttpConfig;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result2;
import com.sw.basiclib.utils.ChannelHelper;
import com.sw.basiclib.utils.MD5;
import com.sw.basiclib.utils.UuidHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 头条安卓上报
 */
public class TtEventReportHelper {
    /**
     * The URL is fixed when the class is initialised, from whatever BASE_URL holds at that moment.
     */
    private static String URL = BaseHttpConfig.BASE_URL
            + "behaviors_tf/jl_v2/activate";

    /**
     * Reports sent before initParams runs carry an empty appId.
     */
    private static String mAppId = "";

    public static void initParams(String appId){
        mAppId = appId;
    }

    /**
     * api上报接口
     *
     * @param context
     * @param tee     事件类型
     */
    public static void apiReport(final Context context, TtEventEnum tee) {
        String channel = ChannelHelper.getChannel(context);
        // Only channels whose name contains "bytedance" report. An empty or null channel skips
        // reporting entirely.
        if (TextUtils.isEmpty(channel) || !channel.contains("bytedance")) {
            return;
        }

        // The dedup key is the event type as a string. Only RetainedNextDay is ever saved as
        // reported, so every other event is sent again on each call.
        if (SpTtEventReport.isReport(String.valueOf(tee.eventType()))) {
            // 留存日志只上报了一次，跳过上报
            return;
        }

        Map map = new HashMap<>();

        // Each identifier is read in its own try block, so a failure on one still sends the rest.
        // Identifiers that are empty are left out of the map rather than sent blank.
        try {
            String imieStatus = UuidHelper.getIMIEStatus(context);
            if (!TextUtils.isEmpty(imieStatus)) {
                map.put("imei", MD5.getMd5(imieStatus));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String oaid = OaidHelper.getOaid();
            if (!TextUtils.isEmpty(oaid)) {
                map.put("oaid", oaid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String mac = UuidHelper.getMacAddress(context);
            if (!TextUtils.isEmpty(mac)) {
                map.put("mac", mac);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String androidId = UuidHelper.getAndroidId(context);
            if (!TextUtils.isEmpty(androidId)) {
                map.put("androidId", androidId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("type", tee.eventType());
        map.put("channel", ChannelHelper.getChannel());
        if(!TextUtils.isEmpty(ChannelHelper.getSubChannel())){
            map.put("childChannel",ChannelHelper.getSubChannel());
        }
        map.put("appId", mAppId);
        // These placeholder fields are always sent with fixed zero or empty values.
        map.put("count", 0);
        map.put("cpm", 0);
        map.put("score", String.valueOf(SpScore.getScore()));
        map.put("active", String.valueOf(SpActive.getActive()));
        map.put("deviceId", "");
        map.put("ltv", 0);
        map.put("uid", "");
        map.put("regTime", "");

        KLog.e("apiReport" + map);
        // A retry count of 1 allows at most two attempts: the first, plus one more after an error.
        report(map, tee, 1);
    }

    private static void report(Map map, TtEventEnum tee, final int retry) {
        // A negative count means the retries are used up, which ends the recursion.
        if (retry < 0) return;
        // The body is the map's JSON after encryption. The media type still declares JSON.
        OkHttpUtils.postString().url(URL)
                .content(CryptoOffsiteUtils.getInstance().encrypt(new Gson().toJson(map)))
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                .execute(new ClassCallBack<Result2>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.e("dev==apiReport==" + e.getMessage());
                        TtEventReportHelper.report(map, tee, retry - 1);
                    }

                    @Override
                    public void onResponse(Result2 response, int id) {
                        // Only a response with code 0 for RetainedNextDay marks the event as done.
                        // Errors or other codes leave it unmarked, so a later call tries again.
                        if (response != null && response.getCode() == 0 && tee == TtEventEnum.RetainedNextDay) {
                            SpTtEventReport.saveReport(String.valueOf(tee.eventType()));
                        }
                        KLog.e("dev==apiReport==" + response);
                    }
                });
    }
}
