/*
 * Retrofit interface for the new-user welfare types, with the map sent as the request body.
 */
package com.pritania.core.new_user_welfare

import com.pritania.entity.TypeListBean
import com.sw.basiclib.http.Result

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 新人福利的分类（tab），map 带 appId
 */
interface NewUserWelfareService {
    @POST("app/getNewUserWelfareType")
    suspend fun getNewUserWelfareType(@Body map: HashMap<String, Any>): Result<TypeListBean>
}
