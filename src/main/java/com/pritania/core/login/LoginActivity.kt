/*
 * Login screen with a tourist login button. A tap builds a Tourist-platform entity from the device
 * id and a fresh uid and passes it to LoginViewModel. When the result is true, the stored callback
 * runs once and the screen closes. When it is false, the screen stays open.
 */
package com.pritania.core.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pritania.R
import com.pritania.plugs.SimpleListener
import com.pritania.plugs.login.ThreePlatformUserInfoEntity
import com.pritania.util.CommonUtil
import com.pritania.util.DeviceUtils
import com.sw.basiclib.enums.LoginPlatform

/**
 * 登录页：游客登录，成功后回调并关闭
 */
class LoginActivity : AppCompatActivity() {

    companion object {
        // 回调无法放进 Intent，由 start 暂存
        private var callback: SimpleListener? = null

        @JvmStatic
        fun start(context: Context, callback: SimpleListener?) {
            // A later start call replaces any callback that has not been used yet.
            this.callback = callback
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    private val viewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        viewModel.loginResult.observe(this) { success ->
            if (!success) return@observe
            callback?.onListen()
            // Cleared after use so the static field does not keep a reference to the caller past
            // this login.
            callback = null
            finish()
        }
        findViewById<View>(R.id.tv_tourist_login).setOnClickListener {
            viewModel.login(
                ThreePlatformUserInfoEntity(DeviceUtils.getDeviceId(this), CommonUtil.genUid(), "", LoginPlatform.Tourist),
                this
            )
        }
    }
}
