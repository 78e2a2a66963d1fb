/*
 * Fetches the clock-in list from ClockInService and posts it to clockInResult, with entries whose
 * realName matches an installed app moved to the front. Only a result with code 1 and non-null
 * data is used; any other outcome, or a thrown request error, posts null. A failure while reading
 * installed apps is logged and the list is still posted.
 */
package com.pritania.core.clock_in

import android.text.TextUtils
import com.silas.log.KLog
import com.pritania.entity.ClockInBean
import com.pritania.http.RetrofitUtils
import com.pritania.util.InstallAppHelper

suspend fun ClockInViewModel.loadClockInList(map: HashMap<String, Any>) {
    try {
        val result = RetrofitUtils.getService(ClockInService::class.java).getClockInList(map)
        if (result != null) {
            if (result.code == 1) {
                if (result.data != null) {
                    // data is cast to a mutable list and reordered in place, so the posted object
                    // is the response's own list.
                    var list: MutableList<ClockInBean> = result.data as MutableList<ClockInBean>
                    // 判断应用是否安装
                    try {
                        val arrayList = InstallAppHelper.getInstalledApplicationInfo()
                        if (arrayList != null && arrayList.size > 0) {
                            val typeList = ArrayList<ClockInBean>()
                            for (i in list.indices.reversed()) {
                                val realName = list[i].realName.trim()
                                // Besides blank names, the literal text "null" is skipped, so such
                                // entries keep their place.
                                if (!TextUtils.equals("null", realName) && !TextUtils.isEmpty(realName)) {
                                    var isAdd = false
                                    for (info in arrayList) {
                                        val appName = info.appName
                                        if (appName.contains(realName)) {
                                            isAdd = true
                                            break
                                        }
                                    }
                                    if (isAdd) {
                                        typeList.add(0, list[i])
                                        list.removeAt(i)
                                    }
                                }
                            }
                            // The reverse walk collects matched entries in their original order,
                            // and they go before the rest; [A, B, C] with only C matching gives
                            // [C, A, B].
                            list.addAll(0, typeList)
                        }
                    } catch (e: Exception) {
                        KLog.e("fuck install error==" + e.message)
                    }
                    clockInResult.value = list
                } else {
                    clockInResult.value = null
                }
            } else {
                clockInResult.value = null
            }
        } else {
            clockInResult.value = null
        }
    } catch (e: Exception) {
        clockInResult.value = null
    }

}
