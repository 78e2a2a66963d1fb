package com.pritania.core.index

import com.pritania.entity.TypeListBean
import com.sw.basiclib.http.Result

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Welfare types (the tabs); the map carries the app's "appId".
 */
interface IndexService {
    /**
     * 皮肤福利分类
     */
    @POST("app/getSkinWelfareType")
    suspend fun getSkinWelfareType(@Body map: HashMap<String, Any>): Result<TypeListBean>

    /**
     * 皮肤福利分类（新）
     */
    @POST("app/getSkinWelfareTypeNew")
    suspend fun getSkinWelfareTypeNew(@Body map: HashMap<String, Any>): Result<TypeListBean>

    /**
     * 实物福利分类
     */
    @POST("app/getEntityWelfareType")
    suspend fun getEntityWelfareType(@Body map: HashMap<String, Any>): Result<TypeListBean>
}
