/*
 * Requests a ranking prize from the server through a private Retrofit interface: either a random
 * clock-in product or the high-price product for a given pid. Both calls share the then adapter,
 * which turns each reply into exactly one onCallBack or onError on the caller's CommonCallBack and
 * shows no toasts.
 */
package com.pritania.model;


import com.pritania.entity.HighPriceBean;
import com.pritania.http.RetrofitUtils;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.http.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 排行榜奖品：随机一个打卡商品，或某商品对应的高价商品
 */
public class RankingModel {

    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static final RankingModel instance = new RankingModel();

    interface Api {
        @POST("ranking/getRandomClockInProduct")
        Call<Result<HighPriceBean>> getRandomClockInProduct();

        /**
         * pid is sent as a form field; by Retrofit's rules a null value is left out of the form.
         */
        @FormUrlEncoded
        @POST("ranking/getHighPriceProduct")
        Call<Result<HighPriceBean>> getHighPriceProduct(@Field("pid") String pid);
    }

    public static RankingModel getInstance() {
        return instance;
    }

    /**
     * No request fields are sent for this call.
     */
    public void getRandomClockInProduct(CommonCallBack<HighPriceBean> callBack) {
        RetrofitUtils.getService(Api.class).getRandomClockInProduct().enqueue(then(callBack));
    }

    public void getHighPriceProduct(String pid, CommonCallBack<HighPriceBean> callBack) {
        RetrofitUtils.getService(Api.class).getHighPriceProduct(pid).enqueue(then(callBack));
    }

    // RetrofitUtils 在主线程回调（调用方在回调里更新界面）：resultCode 为 1 时回调结果，其余和网络失败走 onError
    private static Callback<Result<HighPriceBean>> then(CommonCallBack<HighPriceBean> callBack) {
        // Each request gets its own Callback capturing that request's callBack, so concurrent
        // requests do not mix results.
        return new Callback<Result<HighPriceBean>>() {
            @Override
            public void onResponse(Call<Result<HighPriceBean>> call, Response<Result<HighPriceBean>> response) {
                Result<HighPriceBean> result = response.body();
                if (result != null && result.getResultCode() == 1) {
                    callBack.onCallBack(result.getResultBody());
                } else {
                    // A resultCode other than 1 and a null body both end here, without the
                    // server's message.
                    callBack.onError();
                }
            }

            @Override
            public void onFailure(Call<Result<HighPriceBean>> call, Throwable t) {
                callBack.onError();
            }
        };
    }
}
