/*
 * Retrofit interface that posts the entity as the request body to user/login. LoginBean carries
 * the returned token and the basiclib user.
 */
package com.pritania.core.login

import com.pritania.plugs.login.ThreePlatformUserInfoEntity
import com.sw.basiclib.cache.user.UserInfo
import com.sw.basiclib.http.Result
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 登录接口：提交设备与平台信息，返回用户与 token
 */
interface LoginService {

    @POST("user/login")
    suspend fun login(@Body entity: ThreePlatformUserInfoEntity): Result<LoginBean>
}

class LoginBean(val token: String, val userInfo: UserInfo)
