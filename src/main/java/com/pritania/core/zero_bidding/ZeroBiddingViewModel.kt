/*
 * Fetches zero-bidding product lists, publicity lists, outbid notices and bidding-success records
 * from the ZeroBiddingService and publishes each through its own LiveData. Every request runs in
 * viewModelScope and sends the access token from SpToken. On a non-success answer or an exception,
 * the matching LiveData is set to null, so observers must handle null. The product list is
 * reordered so that products matching an installed app come first. The outbid and success queries
 * also call the registered Listener after their LiveData is set, whatever the outcome.
 */
package com.pritania.core.zero_bidding

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.silas.log.KLog
import com.pritania.cache.token.SpToken
import com.pritania.config.ConfigManager
import com.pritania.core.zero_bidding.entity.OutBiddingInfo.OutBiddingInfoBean
import com.pritania.core.zero_bidding.entity.ZeroBiddingSuccess.ZeroBiddingSuccessBean
import com.pritania.core.zero_bidding.entity.ZeroProduct.ZeroProductBean
import com.pritania.core.zero_bidding.entity.ZeroProductPublicityBean.ProductPublicityBean
import com.pritania.http.RetrofitUtils
import com.pritania.util.InstallAppHelper
import kotlinx.coroutines.launch

class ZeroBiddingViewModel : ViewModel() {

    var zeroProductListResult = MutableLiveData<List<ZeroProductBean>>()

    var zeroProductListPublicityResult = MutableLiveData<List<ProductPublicityBean>>()

    var listDataResult = ArrayList<ZeroProductBean>()

    var readResult = MutableLiveData<String>()

    var outBiddingInfoResult = MutableLiveData<List<OutBiddingInfoBean>>()

    var successBiddingResult = MutableLiveData<List<ZeroBiddingSuccessBean>>()

    /**
     * Optional callback set through setListener; while it is null, the notice queries only update
     * their LiveData.
     */
    private var listener: Listener? = null

    interface Listener {
        fun runOutBiddingInfo()
        fun runSuccessBiddingInfo()
    }

    fun queryZeroProduct() {
        viewModelScope.launch {
            try {
                val service = RetrofitUtils.getService(ZeroBiddingService::class.java)
                val accessToken = SpToken.getToken()
                val platformId = ConfigManager.getInstance().getPLATFORM_ID()
                val result = service.queryBiddingProductList(accessToken, platformId)
                // A response counts as a success only when resultCode is 1 and both the body and
                // its list are non-null; anything else posts null.
                if (result != null && result.resultCode == 1 && result.resultBody != null && result.resultBody.list != null) {
                    val list = result.resultBody.list

                    //将手机已安装的APP更新至前
                    try {
                        // Reordering runs only when the installed-app list is non-empty; an
                        // exception inside it is only logged, and the list is still posted below.
                        if (InstallAppHelper.getInstalledApplicationInfo() != null && InstallAppHelper.getInstalledApplicationInfo().size > 0) {

                            val tmp: ArrayList<ZeroProductBean> = ArrayList()
                            run {
                                // The loop walks backwards so that removeAt(i) does not shift the
                                // indices still to be visited. Each match is inserted at the head
                                // of tmp, so the matches keep their original relative order.
                                var i = list.size - 1
                                while (i >= 0) {
                                    val realName = list[i].realName.trim()
                                    // Blank names and the literal text "null" are skipped; an
                                    // empty name would otherwise match every app, because contains
                                    // with an empty string is always true.
                                    if (!TextUtils.equals("null", realName) && !TextUtils.isEmpty(
                                            realName
                                        )
                                    ) {
                                        var hasInstallApp =
                                            InstallAppHelper.getInstalledApplicationInfo().any { it.appName.contains(realName) }

                                        if (hasInstallApp) {
                                            val product = list[i]
                                            list.removeAt(i)
                                            tmp.add(0, product)
                                        }
                                    }
                                    // At index 0 the collected matches are put back at the front.
                                    // Example: for [A, B, C] where B and C match, tmp becomes [B,
                                    // C] and the final list is [B, C, A].
                                    if (i == 0) {
                                        list.addAll(0, tmp)
                                    }
                                    --i
                                }
                            }
                        }
                    } catch (e: Exception) {
                        KLog.e("fuck install error==" + e.message)
                    }

                    zeroProductListResult.value = list
                } else {
                    zeroProductListResult.value = null
                }
            } catch (e: Exception) {
                zeroProductListResult.value = null
            }
        }
    }

    /**
     * Uses the same success rule as the product query, with no reordering.
     */
    fun queryZeroProductPublicity() {
        viewModelScope.launch {
            try {
                val service = RetrofitUtils.getService(ZeroBiddingService::class.java)
                val accessToken = SpToken.getToken()
                val platformId = ConfigManager.getInstance().getPLATFORM_ID()
                val result =
                    service.queryBiddingProductPublicityList(accessToken, platformId)
                if (result != null && result.resultCode == 1 && result.resultBody != null && result.resultBody.list != null) {
                    zeroProductListPublicityResult.value = result.resultBody.list
                } else {
                    zeroProductListPublicityResult.value = null
                }
            } catch (e: Exception) {
                zeroProductListPublicityResult.value = null
            }
        }
    }

    /**
     * The outcome reaches observers through outBiddingInfoResult, and runOutBiddingInfo is then
     * called on the listener in the success, failure and exception branches alike.
     */
    fun toGetOutBiddingInfo(): Boolean {
        //是否执行完成
        var isComplete = false
        viewModelScope.launch {
            try {
                val service = RetrofitUtils.getService(ZeroBiddingService::class.java)
                val accessToken: String = SpToken.getToken()
                val result = service.getOutBiddingInfo(accessToken)
                // Unlike the product queries, only the body is checked here, so a null list can be
                // posted as the value.
                if (result != null && result.resultCode == 1 && result.resultBody != null) {
                    outBiddingInfoResult.value = result.resultBody.list
                    listener?.runOutBiddingInfo()
                    isComplete = true
                } else {
                    outBiddingInfoResult.value = null
                    listener?.runOutBiddingInfo()
                }
            } catch (e: Exception) {
                outBiddingInfoResult.value = null
                listener?.runOutBiddingInfo()
            }
        }
        return isComplete
    }

    /**
     * Marks the notice with the given id as read; readResult holds that id when resultCode is 1
     * and null otherwise, so observers can tell which request succeeded.
     */
    fun getReadBiddingInfo(id: String) {
        viewModelScope.launch {
            try {
                val service = RetrofitUtils.getService(ZeroBiddingService::class.java)
                val accessToken = SpToken.getToken()
                val result = service.readBiddingInfo(accessToken, id)
                if (result != null && result.resultCode == 1) {
                    readResult.value = id
                } else {
                    readResult.value = null
                }
            } catch (e: Exception) {
                readResult.value = null
            }
        }
    }

    /**
     * Follows the same flow as the outbid query: successBiddingResult is set first, then
     * runSuccessBiddingInfo is called, for every outcome.
     */
    fun getBiddingSuccess() {
        viewModelScope.launch {
            try {
                val service = RetrofitUtils.getService(ZeroBiddingService::class.java)
                val accessToken = SpToken.getToken()
                val result = service.getBiddingSuccess(accessToken)
                if (result != null && result.resultCode == 1 && result.resultBody != null) {
                    successBiddingResult.value = result.resultBody.list
                    listener?.runSuccessBiddingInfo()
                } else {
                    successBiddingResult.value = null
                    listener?.runSuccessBiddingInfo()
                }
            } catch (e: Exception) {
                successBiddingResult.value = null
                listener?.runSuccessBiddingInfo()
            }
        }
    }

    /**
     * Passing null detaches the listener; the ViewModel keeps this reference until it is replaced.
     */
    fun setListener(mListener: Listener?) {
        listener = mListener
    }

}
