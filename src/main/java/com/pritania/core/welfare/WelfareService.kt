package com.pritania.core.welfare

import com.pritania.entity.WelfareProductBean
import com.sw.basiclib.http.Result

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Products of one welfare type, a page at a time: the map carries "id", "page" and "pageSize".
 * The map is a read-only Map so that callers with HashMap<String, Any> and HashMap<String, Any?>
 * both fit.
 */
@JvmSuppressWildcards
interface WelfareService {
    /**
     * 皮肤福利列表
     */
    @POST("app/querySkinWelfareList")
    suspend fun querySkinWelfareList(
        @Header("token") token: String,
        @Body map: Map<String, Any?>,
    ): Result<WelfareProductBean>

    /**
     * 实物福利列表
     */
    @POST("app/queryEntityWelfareList")
    suspend fun queryEntityWelfareList(
        @Header("token") token: String,
        @Body map: Map<String, Any?>,
    ): Result<WelfareProductBean>

    /**
     * 皮肤福利列表（缓存）
     */
    @POST("app/queryCacheSkinWelfareList")
    suspend fun queryCacheSkinWelfareList(
        @Header("token") token: String,
        @Body map: Map<String, Any?>,
    ): Result<WelfareProductBean>

    /**
     * 实物福利列表（缓存）
     */
    @POST("app/queryCacheEntityWelfareList")
    suspend fun queryCacheEntityWelfareList(
        @Header("token") token: String,
        @Body map: Map<String, Any?>,
    ): Result<WelfareProductBean>
}
