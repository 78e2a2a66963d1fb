/*
 * Declares the auction's Retrofit endpoints, each a form-encoded POST run as a suspend call that
 * returns the shared Result wrapper. Every method sends the access token as the accessToken field.
 * The two list queries also send platformId, readBiddingInfo sends record ids, and
 * receiveBiddingProduct sends a won record's id and typeId.
 */
package com.pritania.core.zero_bidding

import com.pritania.core.zero_bidding.entity.OutBiddingInfo
import com.pritania.core.zero_bidding.entity.ZeroBiddingSuccess
import com.pritania.core.zero_bidding.entity.ZeroProduct
import com.pritania.core.zero_bidding.entity.ZeroProductPublicityBean
import com.sw.basiclib.http.Result

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 0元竞拍：商品、成交公示、出价被超越、竞拍成功与领取
 */
interface ZeroBiddingService {

    @FormUrlEncoded
    @POST("bidding/queryBiddingProductList")
    suspend fun queryBiddingProductList(
        @Field("accessToken") accessToken: String,
        @Field("platformId") platformId: String,
    ): Result<ZeroProduct>

    /**
     * Deal announcements for the same platform, decoded into ZeroProductPublicityBean.
     */
    @FormUrlEncoded
    @POST("bidding/queryBiddingProductPublicityList")
    suspend fun queryBiddingProductPublicityList(
        @Field("accessToken") accessToken: String,
        @Field("platformId") platformId: String,
    ): Result<ZeroProductPublicityBean>

    /**
     * 未读的出价被超越记录
     */
    @FormUrlEncoded
    @POST("bidding/getOutBiddingInfo")
    suspend fun getOutBiddingInfo(@Field("accessToken") accessToken: String): Result<OutBiddingInfo>

    /**
     * 标记已读，id 可为逗号分隔的多个
     */
    @FormUrlEncoded
    @POST("bidding/readBiddingInfo")
    suspend fun readBiddingInfo(
        @Field("accessToken") accessToken: String,
        @Field("id") id: String,
    ): Result<String>

    /**
     * 竞拍成功、未领取的商品
     */
    @FormUrlEncoded
    @POST("bidding/getBiddingSuccess")
    suspend fun getBiddingSuccess(@Field("accessToken") accessToken: String): Result<ZeroBiddingSuccess>

    /**
     * 领取竞拍成功的商品，领取后记入兑换记录
     */
    @FormUrlEncoded
    @POST("bidding/receiveBiddingProduct")
    suspend fun receiveBiddingProduct(
        @Field("accessToken") accessToken: String,
        @Field("id") id: Int,
        @Field("typeId") typeId: Int,
    ): Result<String>
}
