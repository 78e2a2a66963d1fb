/*
 * Loads the welfare tab list and publishes it through welfareTypeResult. A cached
 * AdConfig.WELFARE_TYPE_LIST is reused when ads are on and it holds more than eight entries.
 * Otherwise one of three service endpoints is chosen from the ad flag, the configured app, the
 * channel and Constant.IS_SKIN. On success, entries matching installed apps are moved toward the
 * front. The list is then posted, and cached when it has more than eight entries. Any failure
 * posts null, so observers must handle a null list.
 */
package com.pritania.core.index

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.silas.log.KLog
import com.pritania.config.APP
import com.pritania.config.ConfigManager
import com.pritania.config.Constant
import com.pritania.entity.TypeListBean
import com.pritania.http.RetrofitUtils
import com.pritania.util.InstallAppHelper
import com.sw.basiclib.advertisement.config.AdConfig
import com.sw.basiclib.entity.Type
import com.sw.basiclib.http.Result
import com.sw.basiclib.utils.ChannelHelper
import kotlinx.coroutines.launch

/**
 * @director
 *   福利tab数据
 */
class IndexViewModel : ViewModel() {

    val welfareTypeResult by lazy { MutableLiveData<List<Type>>() }

    /**
     * 获取福利tab数据
     */
    fun getWelfareType(map: HashMap<String, Any>) {
        viewModelScope.launch {
            try {
                // The cache is only trusted when it holds more than eight entries, which is the
                // same threshold used when the cache is written below.
                if (AdConfig.OPEN_AD && AdConfig.WELFARE_TYPE_LIST != null && AdConfig.WELFARE_TYPE_LIST.size > 8) {
                    welfareTypeResult.value = AdConfig.WELFARE_TYPE_LIST
                    return@launch
                }
                val service = RetrofitUtils.getService(IndexService::class.java)
                // For example, ads off, app FullSkinBoss and channel "baidu" take
                // getSkinWelfareType. FullSkinBoss with ads on or any other channel takes
                // getSkinWelfareTypeNew. Other apps choose by Constant.IS_SKIN.
                val result: Result<TypeListBean>? = if (!AdConfig.OPEN_AD && ConfigManager.app == APP.FullSkinBoss &&
                    (TextUtils.equals("qq", ChannelHelper.getChannel()) || TextUtils.equals("wandoujia", ChannelHelper.getChannel())
                            || TextUtils.equals("baidu", ChannelHelper.getChannel()))
                ) {
                    service?.getSkinWelfareType(map)
                } else if (APP.FullSkinBoss == ConfigManager.app) {
                    service?.getSkinWelfareTypeNew(map)
                } else {
                    if (Constant.IS_SKIN) {
                        service?.getSkinWelfareType(map)
                    } else {
                        service?.getEntityWelfareType(map)
                    }
                }

                // resultCode 1 is treated as success, and a null service result also falls to the
                // null branch.
                if (result != null && result.resultCode == 1 && result.resultBody != null && result.resultBody?.list != null) {
                    val config = result.resultBody?.list!!
                    try {
                        if (InstallAppHelper.getInstalledApplicationInfo() != null && InstallAppHelper.getInstalledApplicationInfo().size > 0) {
                            val appListSort = ArrayList<Type>()
                            // Iterating backward lets removeAt drop matches without shifting
                            // indices not yet visited, and add(0, …) restores their original
                            // relative order.
                            var i: Int = config.size - 1
                            while (i >= 0) {
                                val appName = config[i].realName.trim()
                                // An entry matches when any installed app's name contains its
                                // trimmed realName; for example, "abc" matches an app named "abc
                                // Pro". Blank names are skipped.
                                if (!TextUtils.isEmpty(appName) && InstallAppHelper.getInstalledApplicationInfo().any { it.appName.contains(appName) }) {
                                    appListSort.add(0,config[i])
                                    config.removeAt(i)
                                }
                                // On the last pass the collected matches are inserted at index 0,
                                // or at index 1 when the first remaining title contains either of
                                // the two literal markers, keeping that tab first.
                                if (i == 0) {
                                    config.addAll(if (config.isNotEmpty() && (config[0].title.contains("推荐") || config[0].title.contains("热门"))) 1 else 0, appListSort)
                                }
                                i--
                            }
                        }
                    } catch (e: Exception) {
                        // A failure while reordering is only logged, and the list is still posted
                        // below.
                        KLog.e("fuck install error=="+e.message)
                    }
                    welfareTypeResult.value = config
                    if (config != null && config.size > 8) {
                        // Stores the list so the next call can skip the network when ads are on.
                        AdConfig.WELFARE_TYPE_LIST = config
                    }
                } else {
                    welfareTypeResult.value = null
                }

            } catch (e: Exception) {
                // Any exception from the request or parsing posts null, the same as an
                // unsuccessful result.
                welfareTypeResult.value = null
            }
        }
    }
}
