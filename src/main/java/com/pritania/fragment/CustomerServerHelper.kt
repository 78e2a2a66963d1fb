/*
 * Starts a customer-service chat session through the KfStartHelper SDK and attaches app, user and
 * device details to it. The constructor sets up the shared helper and its request base and image
 * loader. startServer first pushes the extra user parameters and then starts the chat.
 */
package com.pritania.fragment

import android.content.Context
import android.text.TextUtils

import com.m7.imkfsdk.KfStartHelper
import com.moor.imkf.IMChatManager
import com.moor.imkf.requesturl.RequestUrl
import com.silas.umeng.OaidHelper
import com.pritania.util.AppUtils
import com.sw.basiclib.advertisement.config.AdConfig
import com.sw.basiclib.cache.active.SpActive
import com.sw.basiclib.cache.score.SpScore
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.utils.ChannelHelper
import com.sw.basiclib.utils.UuidHelper

import org.json.JSONException
import org.json.JSONObject

class CustomerServerHelper(var context: Context) {
    private var helper: KfStartHelper? = null

    init {
        // The SDK objects are singletons, so every CustomerServerHelper instance changes the same
        // shared helper and request setting.
        helper = KfStartHelper.getInstance()
        //切换到腾讯云
        RequestUrl.setRequestBasic(RequestUrl.TENCENT_REQUEST)
        helper?.setImageLoader(GlideImageLoader())
        
    }

    /**
     * setOtherParams runs before initSdkChat so the extra details are already set when the chat
     * session starts.
     */
    fun startServer(accessId: String, userName:String,userId:String) {
        setOtherParams()
        helper?.initSdkChat(accessId, userName, userId)
    }

    private fun setOtherParams() {
        try {
            val otherParams = JSONObject()
            otherParams.put("App名字", AppUtils.getAppName(context))
            otherParams.put("App包名", AppUtils.getPackageName(context))
            otherParams.put("用户ID", SpUser.getUserInfo().userId)
            otherParams.put("用户昵称", SpUser.getUserInfo().name)
            val channel = ChannelHelper.getChannel(context)
            // The sub-channel is appended with an underscore only when it is non-empty: channel
            // "a" with sub-channel "b" gives "a_b", and an empty sub-channel gives just "a".
            otherParams.put("渠道", if (TextUtils.isEmpty(ChannelHelper.getSubChannel(context))) channel else channel + "_" + ChannelHelper.getSubChannel(context))
            otherParams.put("版本号", AppUtils.getVersionName(context))
            otherParams.put("金币", SpScore.getScore())
            otherParams.put("活跃度", SpActive.getActive())
            otherParams.put("是不是SH", AdConfig.IS_SH)
            otherParams.put("手机品牌", UuidHelper.getDeviceBrand())
            otherParams.put("手机型号", UuidHelper.getDeviceModel())
            otherParams.put("登录方式", SpUser.getUserInfo().loginPlatform.name)
            val oaid = OaidHelper.getOaid()
            // The oaid and imei keys are left out entirely when their values are empty, rather
            // than being sent as blank strings.
            if (!TextUtils.isEmpty(oaid)) {
                otherParams.put("oaid", oaid)
            }
            val imei = UuidHelper.getIMIEStatus(context)
            if (!TextUtils.isEmpty(imei)) {
                otherParams.put("imei", imei)
            }

            // The parameters are handed to the chat manager only if every put above succeeded.
            IMChatManager.getInstance().setUserOtherParams("", otherParams, true, JSONObject())
        } catch (e: JSONException) {
            // If a put throws, the exception is only printed, no parameters are sent, and
            // startServer still goes on to start the chat.
            e.printStackTrace()
        }
    }

}
