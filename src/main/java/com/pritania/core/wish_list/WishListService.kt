/*
 * Declares the Retrofit endpoints for wishes. Each one is a suspend POST that sends the user token
 * in a "token" header and returns the server reply wrapped in Result.
 */
package com.pritania.core.wish_list

import com.pritania.core.wish_list.entity.ImageBean
import com.pritania.core.wish_list.entity.WishListBean
import com.sw.basiclib.http.Result

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface WishListService {
    /**
     * 添加心愿
     */
    @POST("app/addWishes")
    suspend fun addWishes(
        @Header("token") token: String,
        @Body map: HashMap<String, Any>,
    ): Result<String>

    /**
     * The only multipart call here: it uploads one file part and gets an ImageBean back.
     */
    @Multipart
    @POST("chat/verifyImg")
    suspend fun verifyImg(
        @Header("token") token: String,
        @Part file: MultipartBody.Part,
    ): Result<ImageBean>

    /**
     * 获取心愿单列表
     */
    @POST("app/getWishesList")
    suspend fun getWishesList(@Header("token") token: String)
            : Result<WishListBean>

    /**
     * 查询是否有未读心愿
     */
    @POST("app/hasUnreadWish")
    suspend fun hasUnreadWish(@Header("token") token: String): Result<String>
}
