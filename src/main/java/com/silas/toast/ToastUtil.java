/*
 * Shows toasts through the application context, so no activity is needed.
 */
package com.silas.toast;

import android.view.Gravity;
import android.widget.Toast;

import com.pritania.MyApplication;

public class ToastUtil {

    public static void show(String msg) {
        // Short duration at the system's default position, unlike showWatchAd.
        Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 看广告提示：居中、长显示
     */
    public static void showWatchAd(String msg) {
        Toast toast = Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
