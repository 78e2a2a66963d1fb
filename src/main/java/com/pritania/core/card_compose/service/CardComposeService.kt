package com.pritania.core.card_compose.service

import com.pritania.core.card_compose.bean.CardComposeTypeListBean
import com.pritania.entity.CardBean
import com.sw.basiclib.http.Result

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 集卡：卡的类型、抽卡和充能（token 由 RetrofitUtils 加在请求头）
 */
interface CardComposeService {
    /**
     * 抽卡类型，map 带 appId
     */
    @POST("card/getDrawCardType")
    suspend fun getDrawCardType(@Body map: HashMap<String, Any>): Result<CardComposeTypeListBean>

    /**
     * 看完视频抽一张 typeId 的卡，返回用户的卡
     */
    @FormUrlEncoded
    @POST("card/drawCard")
    suspend fun drawCard(@Field("typeId") typeId: Int): Result<CardBean>

    /**
     * 看完视频充能，返回用户的卡
     */
    @POST("card/addPower")
    suspend fun addPower(): Result<CardBean>
}
