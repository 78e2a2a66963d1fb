/*
 * ViewModel for the card screen. cardTypeResult carries the type list and cardResult carries the
 * user's card after a draw or a charge. getCardType hands off to loadCardType in viewModelScope.
 * drawCard and addPower both go through updateCard, so they handle success, server errors and
 * exceptions the same way.
 */
package com.pritania.core.card_compose.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritania.cache.user.UserInfo
import com.pritania.core.card_compose.bean.CardComposeType
import com.pritania.core.card_compose.service.CardComposeService
import com.pritania.entity.CardBean
import com.pritania.http.RetrofitUtils
import com.silas.toast.ToastUtil
import com.sw.basiclib.http.Result
import kotlinx.coroutines.launch

/**
 * 抽卡类型（已安装应用的卡在前，失败为 null）和用户的卡
 */
class CardComposeTypeModel : ViewModel() {

    val cardTypeResult by lazy { MutableLiveData<List<CardComposeType>>() }

    val cardResult by lazy { MutableLiveData<CardBean>() }

    fun getCardType(map: HashMap<String, Any>) {
        viewModelScope.launch { loadCardType(map) }
    }

    // 看完视频抽一张 typeId 的卡
    fun drawCard(typeId: Int) = updateCard { it.drawCard(typeId) }

    // 看完视频充能
    fun addPower() = updateCard { it.addPower() }

    // 服务器返回的卡保存后发布，失败时提示
    private fun updateCard(call: suspend (CardComposeService) -> Result<CardBean>) {
        // Runs in viewModelScope, so a pending request stops when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                val result = call(RetrofitUtils.getService(CardComposeService::class.java))
                if (result.resultCode == 1) {
                    // The card is saved before it is published, so that UserInfo.getCard(), which
                    // the activity's record dialog reads, matches the card on screen.
                    UserInfo.saveCard(result.resultBody)
                    cardResult.value = result.resultBody
                } else {
                    ToastUtil.show(result.resultMsg)
                }
            } catch (e: Exception) {
                // Any thrown exception becomes the same network toast and leaves cardResult
                // unchanged.
                ToastUtil.show("网络异常")
            }
        }
    }
}
