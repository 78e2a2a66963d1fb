package com.pritania.core.clock_in

import com.pritania.entity.ClockInBean
import com.sw.basiclib.http.Result2

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 打卡：code 为 1 表示成功（token 由 RetrofitUtils 加在请求头）
 */
interface ClockInService {
    /**
     * 打卡列表，map 带 appId
     */
    @POST("clock/getClockInList")
    suspend fun getClockInList(@Body map: HashMap<String, Any>): Result2<List<ClockInBean>>

    /**
     * 今天在 id 这一项打卡
     */
    @POST("clock/clockIn")
    suspend fun clockIn(@Body map: HashMap<String, Any>): Result2<Any>
}
