/*
 * Performs the login and publishes its outcome. On success it saves the user and the token, passes
 * the token to AppStoreTfHelper, refreshes the exchange records, posts a LoginStatusEvent and sets
 * loginResult to true. Every failure path only logs the error and sets the result to false.
 */
package com.pritania.core.login

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritania.cache.token.SpToken
import com.pritania.core.select_skin.PrizeHelper
import com.pritania.event.LoginStatusEvent
import com.pritania.http.RetrofitUtils
import com.pritania.plugs.login.ThreePlatformUserInfoEntity
import com.silas.log.KLog
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.event.base.EventBusHelper
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {

    /** 登录结果：成功 true，失败 false */
    val loginResult = MutableLiveData<Boolean>()

    fun login(entity: ThreePlatformUserInfoEntity, activity: Activity) {
        viewModelScope.launch {
            try {
                val result = RetrofitUtils.getService(LoginService::class.java).login(entity)
                val body = result.resultBody
                // A success code with a null body counts as a failure.
                if (result.resultCode == 1 && body != null) {
                    // 保存用户与 token，并同步给上报
                    SpUser.saveUserInfo(body.userInfo)
                    SpToken.saveToken(body.token)
                    AppStoreTfHelper.updateToken(body.token)
                    // Called after the saves above, because PrizeHelper.refresh fetches only while
                    // SpUser.checkLogin() is true.
                    PrizeHelper.refresh()
                    EventBusHelper.post(LoginStatusEvent(true))
                    // Set last, so LoginActivity runs its callback and closes only after
                    // everything above has been stored and posted.
                    loginResult.value = true
                } else {
                    KLog.e("LoginViewModel login fail: ${result.resultMsg}")
                    loginResult.value = false
                }
            } catch (e: Exception) {
                KLog.e("LoginViewModel login error: ${e.message}")
                loginResult.value = false
            }
        }
    }
}
