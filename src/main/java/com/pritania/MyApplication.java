package com.pritania;

import android.app.Application;
import android.content.Context;

import com.pritania.cache.permission.UpdateMmkvHelper;

/**
 * The application: keeps the instance for static access and opens the stores.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UpdateMmkvHelper.init(this);
    }
}
