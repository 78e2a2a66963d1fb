/*
 * Classifies the user by install date: 0 if the first install time falls on today's date in the
 * device's time zone, 1 otherwise.
 */
package com.sw.basiclib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;

import com.pritania.MyApplication;

/**
 * 用户类型：安装当天为新用户 0，之后为老用户 1
 */
public class UserTypeHelper {

    public static int getUserType() {
        Context context = MyApplication.getAppContext();
        try {
            // firstInstallTime survives updates, so updating the app does not make the user new
            // again.
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // For example, installed yesterday at 23:59 gives 1 today, and installed today at
            // 00:01 gives 0.
            return DateUtils.isToday(installed) ? 0 : 1;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package can't be found, the user counts as old.
            return 1;
        }
    }
}
