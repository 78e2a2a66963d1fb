/*
 * Application start-up. It stores itself for static access, initialises UpdateMmkvHelper, and
 * picks the app variant from the manifest. It then starts TopOn, user data, event reporting and
 * app-store helpers with that variant's AdConfig, and refreshes prizes. initApp runs before either
 * config instance is read, so the static app fields are already set by then.
 */
package com.pritania;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.pritania.advertisement.config.AdConfigManager;
import com.pritania.cache.permission.UpdateMmkvHelper;
import com.pritania.config.APP;
import com.pritania.config.ConfigManager;
import com.pritania.core.select_skin.PrizeHelper;
import com.sw.advertisement.topon.TopOnPlug;
import com.sw.advertisement.topon.utils.UserDataUtil;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.analysis.tt_event.TtEventReportHelper;
import com.sw.basiclib.utils.ChannelHelper;

/**
 * The application: keeps the instance for static access and opens the stores.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        // Throws NullPointerException if called before onCreate has set instance.
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before every other start-up step, so getInstance and getAppContext already work
        // during them.
        instance = this;
        UpdateMmkvHelper.init(this);
        initApp();
        AdConfig adConfig = AdConfigManager.getInstance();
        TopOnPlug.init(this, adConfig);
        UserDataUtil.init(adConfig.getTopOnAppId());
        TtEventReportHelper.initParams(adConfig.getApplogAppID());
        AppStoreTfHelper.init(getPackageName(), ConfigManager.getInstance().getPLATFORM_ID(), "",
                ChannelHelper.getChannel(this));
        PrizeHelper.refresh();
    }

    /**
     * Which app this build is: the manifest meta-data "com.pritania.APP" (an APP name); the
     * defaults stay when it is absent.
     */
    private void initApp() {
        try {
            Bundle meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares no meta-data at all; then the defaults
            // stay.
            String app = meta == null ? null : meta.getString("com.pritania.APP");
            if (app != null) {
                // Chained assignment gives both config managers the same APP value. APP.valueOf
                // throws IllegalArgumentException for a name that is not an APP constant, and only
                // NameNotFoundException is caught here.
                AdConfigManager.app = ConfigManager.app = APP.valueOf(app);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }
}
