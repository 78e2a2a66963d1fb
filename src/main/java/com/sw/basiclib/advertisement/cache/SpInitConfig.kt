/*
 * Persists the OpenAdBean configuration as a Gson JSON string under the MMKV key "init_config" and
 * reads it back, falling back to a fresh OpenAdBean.
 */
package com.sw.basiclib.advertisement.cache

import android.text.TextUtils
import com.google.gson.Gson
import com.sw.basiclib.entity.OpenAdBean
import com.sw.basiclib.utils.MmkvHelper

object SpInitConfig {
    private val mGson = Gson()

    @JvmStatic
    fun saveInitConfig(openAdBean: OpenAdBean) {
        val json = mGson.toJson(openAdBean)
        MmkvHelper.getMmkv().encode("init_config", json)
    }

    @JvmStatic
    fun getInitConfig(): OpenAdBean {
        // A missing key reads as empty, so the default bean is returned; a JSON parse failure is
        // swallowed and falls through to the same default.
        val initContent = MmkvHelper.getMmkv().decodeString("init_config", "")
        if (!TextUtils.isEmpty(initContent)) {
            try {
                return mGson.fromJson(initContent, OpenAdBean::class.java)
            } catch (e: Exception) {
            }
        }
        return OpenAdBean()
    }

    /**
     * 是否开启 diy 自动领取奖励
     */
    @JvmStatic
    fun openDiyAutoReward(): Boolean {
        try {
            // Each getInitConfig() call re-reads and re-parses storage; the result is true only
            // when the stored config has a non-empty adList, and any exception yields false.
            if (getInitConfig() != null && getInitConfig().adList != null && getInitConfig().adList.isNotEmpty()) {
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }
}
