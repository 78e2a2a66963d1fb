/*
 * Reports activation, ad revenue, ad shows, next-day retention and token changes to the backend's
 * behaviors_tf/sw/ paths as JSON POSTs. init keeps the app identifiers and channel in static
 * fields, and updateToken keeps the token. params copies all five into every request, so init must
 * run first or those fields go out as empty strings. Calls return at once, and the answer is only
 * logged.
 */
package com.sw.basiclib.analysis.sw;

import android.content.Context;

import com.silas.log.KLog;
import com.silas.umeng.OaidHelper;
import com.sw.basiclib.advertisement.base.AdType;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.http.BaseHttpConfig;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result2;
import com.sw.basiclib.utils.JsonUtil;
import com.sw.basiclib.utils.UuidHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 自有投放上报：激活、广告收益、次留，发往后端
 */
public class SwTfHelper {

    /**
     * These four fields stay empty strings until init; they are shared by every report and are not
     * synchronized.
     */
    private static String mApplicationId = "";
    private static String mAppId = "";
    private static String mNovelAppId = "";
    private static String mChannel = "";
    private static String mToken = "";

    /**
     * Can be called again; reports sent after that carry the new values.
     */
    public static void init(String applicationId, String appId, String novelAppId, String channel) {
        mApplicationId = applicationId;
        mAppId = appId;
        mNovelAppId = novelAppId;
        mChannel = channel;
    }

    /**
     * Adds the device's Android ID and OAID to the common fields; UuidHelper gives an empty string
     * when the ID is missing.
     */
    public static void splashActive(Context context) {
        Map<String, Object> map = params();
        map.put("androidId", UuidHelper.getAndroidId(context));
        map.put("oaid", OaidHelper.getOaid());
        post("active", map);
    }

    public static void addRewardCpmInfo(RewardInfoBean rewardInfoBean) {
        Map<String, Object> map = params();
        // The bean is nested as a JSON object under "reward"; Gson reads its private fields,
        // because it has no getters.
        map.put("reward", rewardInfoBean);
        post("reward_cpm", map);
    }

    /**
     * Each argument is sent as given next to the common fields; ecpm travels as text, not as a
     * number.
     */
    public static void addAdLog(String ecpm, String adFrom, String showId, AdType adType) {
        Map<String, Object> map = params();
        map.put("ecpm", ecpm);
        map.put("adFrom", adFrom);
        map.put("showId", showId);
        map.put("adType", adType);
        post("ad_log", map);
    }

    public static void reportRetainedNextDay() {
        // Sends only the five common fields.
        post("retained_next_day", params());
    }

    public static void updateToken(String token) {
        // The token is stored before params runs, so this request and all later ones carry it.
        mToken = token;
        post("token", params());
    }

    private static Map<String, Object> params() {
        // A new map on each call, so callers can add their own keys without touching shared state.
        Map<String, Object> map = new HashMap<>();
        map.put("applicationId", mApplicationId);
        map.put("appId", mAppId);
        map.put("novelAppId", mNovelAppId);
        map.put("channel", mChannel);
        map.put("token", mToken);
        return map;
    }

    private static void post(String path, Map<String, Object> map) {
        // The URL is BASE_URL + "behaviors_tf/sw/" + path, e.g. .../behaviors_tf/sw/ad_log.
        OkHttpUtils.postString().url(BaseHttpConfig.BASE_URL + "behaviors_tf/sw/" + path)
                .content(JsonUtil.toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                .execute(new ClassCallBack<Result2>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.e("SwTfHelper " + path + " error " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Result2 response, int id) {
                        // Success is logged at error level too; the caller gets no answer.
                        KLog.e("SwTfHelper " + path + " " + response);
                    }
                });
    }
}
