/*
 * Declares the Retrofit calls for score, active points, collecting, product info and exchange.
 * Each reply is wrapped in Result, and every call is a POST, form-encoded whenever it sends
 * fields.
 */
package com.pritania.http;

import com.pritania.entity.ScoreBean;
import com.sw.basiclib.entity.Product;
import com.sw.basiclib.http.Result;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 金币、活跃度、收藏与兑换（token 由 RetrofitUtils 加在请求头）
 */
public interface ExchangeService {

    @POST("app/getUserScoreInfo")
    Call<Result<ScoreBean>> getUserScoreInfo();

    // 看完激励视频加金币
    @POST("app/addVideoScore")
    Call<Result<ScoreBean>> addVideoScore();

    /**
     * type and count go as form fields; ActiveModel passes its TYPE_ constant as type.
     */
    @FormUrlEncoded
    @POST("app/addActive")
    Call<Result<ScoreBean>> addActive(@Field("type") int type, @Field("count") int count);

    // 切换收藏，返回新的收藏状态
    @FormUrlEncoded
    @POST("app/collectProduct")
    Call<Result<Boolean>> collectProduct(@Field("pid") int pid);

    /**
     * pid is a String here, while collectProduct and exchangeProduct take an int.
     */
    @FormUrlEncoded
    @POST("app/getProductInfo")
    Call<Result<Product>> getProductInfo(@Field("pid") String pid);

    // 兑换扣金币，返回扣除后的金币
    @FormUrlEncoded
    @POST("app/exchangeProduct")
    Call<Result<ScoreBean>> exchangeProduct(@Field("pid") int pid, @Field("type") int type);
}
