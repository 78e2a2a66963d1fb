/*
 * Builds a list of installed apps as package name and label pairs. It first asks for launcher
 * activities. On non-app-store builds, if that gives at most one entry, it adds the installed
 * packages that are not system packages. If the list is still empty, it adds this app's own
 * package and name, so the result always has at least one element.
 */
package com.pritania.util;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.pritania.MyApplication;
import com.pritania.entity.ApplicationBean;
import com.pritania.plugs.meta.MetaDataPlug;
import com.sw.basiclib.utils.AppStoreHelper;

import java.util.ArrayList;
import java.util.List;

public class InstallAppHelper {

    public static ArrayList<ApplicationBean> getInstalledApplicationInfo() {
        ArrayList<ApplicationBean> mInstallInfo = new ArrayList<>();
        try {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Any failure in this query is swallowed and keeps whatever entries were added so far;
            // a package with several launcher activities is added once per activity.
            List<ResolveInfo> apps = MyApplication.getInstance().getPackageManager().queryIntentActivities(mainIntent, 0);
            for (int i = 0; i < apps.size(); i++) {
                ResolveInfo info = apps.get(i);
                String mAppName = info.loadLabel(MyApplication.getInstance().getPackageManager()).toString();
                String mPackageName = info.activityInfo.packageName;
                mInstallInfo.add(new ApplicationBean(mPackageName, mAppName));
            }
        } catch (Exception e) {

        }

        // Runs only outside app-store builds and only when the launcher query gave zero or one
        // entry; it appends to that entry, so the same package can then appear twice.
        if (!AppStoreHelper.isAppStore() && mInstallInfo.size() <= 1) {
            List<PackageInfo> packageInfo = MyApplication.getInstance().getPackageManager().getInstalledPackages(8192);
            for (PackageInfo pak : packageInfo) {
                // Keeps a package only when FLAG_SYSTEM is clear in its application flags.
                if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    mInstallInfo.add(new ApplicationBean(pak.packageName, pak.applicationInfo.loadLabel(MyApplication.getInstance().getPackageManager()).toString()));
                }
            }
        }

        // Reached with an empty list only when both queries above produced nothing.
        if (mInstallInfo.size() < 1) {
            mInstallInfo.add(new ApplicationBean(AppUtils.getPackageName(MyApplication.getInstance()), MetaDataPlug.getAppName(MyApplication.getInstance())));
        }
        return mInstallInfo;
    }
}
