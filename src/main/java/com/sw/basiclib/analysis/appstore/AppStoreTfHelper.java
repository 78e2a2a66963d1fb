/*
 * Static facade that passes app-store attribution calls on to SwTfHelper, and token updates also
 * to KsEventReportHelper. reportRewardShow and addOtherCpmInfo both end in the same
 * SwTfHelper.addAdLog call.
 */
package com.sw.basiclib.analysis.appstore;

import android.content.Context;

import com.sw.basiclib.advertisement.base.AdType;
import com.sw.basiclib.analysis.ks_event.KsEventReportHelper;
import com.sw.basiclib.analysis.sw.SwTfHelper;
import com.sw.basiclib.entity.RewardInfoBean;

public class AppStoreTfHelper {

    public static void init(String applicationId, String appId, String novelAppId, String channel) {
        SwTfHelper.init(applicationId, appId, novelAppId, channel);
    }

    //激活
    public static void bindPlatform(Context context) {
        SwTfHelper.splashActive(context);
    }

    public static void addRewardCpmInfo(RewardInfoBean rewardInfoBean) {
        SwTfHelper.addRewardCpmInfo(rewardInfoBean);
    }

    /**
     * The Context argument is not passed on; only the ad fields reach addAdLog.
     */
    public static void reportRewardShow(Context context, String ecpm, String adFrom, String showId, AdType adType) {
        SwTfHelper.addAdLog(ecpm, adFrom, showId, adType);
    }

    public static void addOtherCpmInfo(String ecpm, String adFrom, String showId, AdType adType) {
        SwTfHelper.addAdLog(ecpm, adFrom, showId, adType);
    }

    /**
     * Context is not used, because SwTfHelper.reportRetainedNextDay is called with no arguments.
     */
    public static void reportRetainedNextDay(Context context) {
        SwTfHelper.reportRetainedNextDay();
    }

    /**
     * One token update reaches both reporters, so they stay on the same token.
     */
    public static void updateToken(String token){
        SwTfHelper.updateToken(token);
        KsEventReportHelper.updateToken(token);
    }
}
