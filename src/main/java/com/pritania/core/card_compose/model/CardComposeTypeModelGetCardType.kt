/*
 * Fetches the draw card type list from CardComposeService and posts it to cardTypeResult. Types
 * whose realName matches an installed app are moved to the front. The response is used only when
 * resultCode is 1 and both resultBody and its list are non-null. Any other outcome, including a
 * thrown request error, posts null. A failure while reading installed apps is logged and the list
 * is still posted.
 */
package com.pritania.core.card_compose.model

import android.text.TextUtils
import com.silas.log.KLog
import com.pritania.core.card_compose.bean.CardComposeType
import com.pritania.core.card_compose.service.CardComposeService
import com.pritania.http.RetrofitUtils
import com.pritania.util.InstallAppHelper

suspend fun CardComposeTypeModel.loadCardType(map: HashMap<String, Any>) {
    try {
        val result = RetrofitUtils.getService(CardComposeService::class.java).getDrawCardType(map)
        if (result != null) {
            if (result.resultCode == 1) {
                if (result.resultBody != null && result.resultBody.list != null) {
                    val typeListBean = result.resultBody
                    val list: MutableList<CardComposeType> = typeListBean.list
                    // 判断应用是否安装
                    try {
                        val arrayList = InstallAppHelper.getInstalledApplicationInfo()
                        if (arrayList != null && arrayList.size > 0) {
                            val typeList = ArrayList<CardComposeType>()
                            // Walking indices from the end lets removeAt(i) run without shifting
                            // the indices still to visit, and add(0) keeps matched types in their
                            // original relative order.
                            for (i in list.indices.reversed()) {
                                val realName = list[i].realName.trim()
                                if (!TextUtils.isEmpty(realName)) {
                                    var isAdd = false
                                    for (info in arrayList) {
                                        val appName = info.appName
                                        // This is a substring match, so a realName of "Map"
                                        // matches an app named "Maps Pro"; a blank realName is
                                        // skipped above and keeps its place.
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
                            // For example, [A, B, C] with B and C matching gives typeList [B, C]
                            // and list [A], so the result is [B, C, A].
                            list.addAll(0, typeList)
                        }
                    } catch (e: Exception) {
                        KLog.e("fuck install error==" + e.message)
                    }
                    cardTypeResult.value = list
                } else {
                    cardTypeResult.value = null
                }
            } else {
                cardTypeResult.value = null
            }
        } else {
            cardTypeResult.value = null
        }
    } catch (e: Exception) {
        cardTypeResult.value = null
    }

}
