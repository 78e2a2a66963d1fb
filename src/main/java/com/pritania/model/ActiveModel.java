/*
 * Adds active points for a logged-in user through ExchangeService.addActive and passes the reply
 * through ScoreModel.saveThen before an optional toast and the caller's callback. Without login it
 * opens LoginActivity, sends nothing and never calls the callback.
 */
package com.pritania.model;

import android.content.Context;

import com.pritania.core.login.LoginActivity;
import com.pritania.http.ExchangeService;
import com.pritania.http.RetrofitUtils;
import com.pritania.plugs.CallBack;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.cache.user.SpUser;

/**
 * 活跃度：登录后才能增加，未登录时打开登录页
 */
public class ActiveModel {

    // 福利页看激励视频
    public static final int TYPE_SCORE_WELFARE_VIDEO = 1;

    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static final ActiveModel instance = new ActiveModel();

    public static ActiveModel getInstance() {
        return instance;
    }

    public void addActiveCheckLogin(Context context, int type, int count, boolean showToast, CallBack callBack) {
        if (!SpUser.checkLogin()) {
            LoginActivity.start(context, null);
            return;
        }
        RetrofitUtils.getService(ExchangeService.class).addActive(type, count)
                .enqueue(ScoreModel.saveThen(bean -> {
                    if (showToast) {
                        ToastUtil.show("活跃度+" + count);
                    }
                    callBack.call(bean);
                }));
    }
}
