/*
 * Fetches the user's exchange list through a private Retrofit interface and reports it through
 * CommonCallBack, optionally showing a LoadingDialog while the request runs. Each reply path
 * dismisses the dialog first, then calls exactly one of onCallBack or onError.
 */
package com.pritania.model;

import android.content.Context;

import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.MyExchangeBean;
import com.pritania.http.RetrofitUtils;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.http.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.POST;

/**
 * 兑换记录：从服务器取回用户兑换过的商品
 */
public class ExchangeModel {

    private static final ExchangeModel instance = new ExchangeModel();

    /**
     * This package-private interface is built by RetrofitUtils on the same base URL and token
     * interceptor as the public services.
     */
    interface Api {
        @POST("app/getExchangeList")
        Call<Result<MyExchangeBean>> getExchangeList();
    }

    public static ExchangeModel getInstance() {
        return instance;
    }

    // isShowLoading 时请求期间显示加载框；回调在主线程
    public void getExchangeList(Context context, boolean isShowLoading, CommonCallBack<MyExchangeBean> callBack) {
        // A null context skips the dialog even when isShowLoading is true, while the request still
        // goes out.
        LoadingDialog loading = isShowLoading && context != null ? new LoadingDialog(context) : null;
        if (loading != null) loading.show();
        RetrofitUtils.getService(Api.class).getExchangeList().enqueue(new Callback<Result<MyExchangeBean>>() {
            @Override
            public void onResponse(Call<Result<MyExchangeBean>> call, Response<Result<MyExchangeBean>> response) {
                Result<MyExchangeBean> result = response.body();
                // Dismissal comes before the callback, so the spinner is gone by the time the
                // caller acts on the result.
                if (loading != null) loading.dismiss();
                if (result != null && result.getResultCode() == 1) {
                    callBack.onCallBack(result.getResultBody());
                } else {
                    // A null body or any resultCode other than 1 calls onError with no message,
                    // and the server's text is not passed on.
                    callBack.onError();
                }
            }

            @Override
            public void onFailure(Call<Result<MyExchangeBean>> call, Throwable t) {
                if (loading != null) loading.dismiss();
                // Network and conversion failures also end in onError, after the dialog is
                // dismissed.
                callBack.onError();
            }
        });
    }
}
