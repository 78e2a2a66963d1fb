/*
 * Fetches a product list for the category id in the request map and publishes it through
 * welfareList, where null means failure. queryWelfareList runs in viewModelScope and picks its
 * source from shared global state: a stored hot list in AdConfig.HOT_PRODUCT, the cached
 * endpoints, or also the uncached ones while HttpConfig.OPEN_WELFARE_CACHE is false. For the hot
 * category, products named inside an installed app's name move to the front, and the result is
 * saved for the next hot request.
 */
package com.pritania.core.welfare

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.silas.log.KLog
import com.pritania.cache.token.SpToken
import com.pritania.config.Constant
import com.pritania.http.HttpConfig
import com.pritania.http.RetrofitUtils
import com.pritania.util.InstallAppHelper
import com.sw.basiclib.advertisement.config.AdConfig
import com.sw.basiclib.entity.Product
import kotlinx.coroutines.launch

class WelfareViewModel : ViewModel() {

    /**
     * 福利列表集合
     */
    var welfareList = MutableLiveData<List<Product>>()

    fun queryWelfareList(map: HashMap<String, Any?>) {
        viewModelScope.launch {
            try {
                val typeStr = map["id"].toString()
                // The stored hot list is reused only when it holds more than 8 items; a shorter
                // one falls through to a network request.
                if (AdConfig.OPEN_AD && TextUtils.equals(
                        typeStr,
                        Constant.HOT_TYPE.toString()
                    ) && AdConfig.HOT_PRODUCT != null && AdConfig.HOT_PRODUCT.size > 8
                ) {
                    welfareList.value = AdConfig.HOT_PRODUCT
                    //加载完成置空
                    AdConfig.HOT_PRODUCT = ArrayList()
                    KLog.e("gyh===77")
                    return@launch
                }

                val service = RetrofitUtils.getService(WelfareService::class.java)
                // The cached request always runs first; while the cache flag is false its response
                // is replaced by an uncached request, so both are sent.
                var response = if (Constant.IS_SKIN)
                    service.queryCacheSkinWelfareList(SpToken.getToken(), map)
                else
                    service.queryCacheEntityWelfareList(SpToken.getToken(), map)
                if (!HttpConfig.OPEN_WELFARE_CACHE){
                    response =   if (Constant.IS_SKIN)
                        service.querySkinWelfareList(SpToken.getToken(), map)
                    else
                        service.queryEntityWelfareList(SpToken.getToken(), map)
                }
                // Success needs resultCode 1 and a non-null list; anything else publishes null.
                if (response != null && response.resultCode == 1 && response.resultBody != null && response.resultBody.list != null) {
                    var products = response.resultBody.list
                    var typeId = ""
                    try {
                     typeId =    map["id"].toString()
                    }catch (e:Exception){

                    }
                    // Move products whose app is already installed to the front
                    if (TextUtils.equals(typeId,Constant.HOT_TYPE.toString())){
                       try {
                           if (InstallAppHelper.getInstalledApplicationInfo() != null&&  InstallAppHelper.getInstalledApplicationInfo().size>0){
                               var installList:MutableList<Product>  = ArrayList()
                               // Walking backwards keeps removeAt(i) from shifting unvisited
                               // indices, and inserting each match at index 0 restores original
                               // order: for [A,B,C] with A and C installed, installList becomes
                               // [A,C] and products ends as [A,C,B].
                               for (i in products.size-1 downTo 0) {
                                   val  realName   =     products.get(i).realName.trim()
                                   if (!TextUtils.isEmpty(realName)){
                                       for (app in InstallAppHelper.getInstalledApplicationInfo()) {
                                           // Matching is a substring test on the installed app
                                           // name, and the first match ends the inner search.
                                           if (app.appName.contains(realName)){
                                               val tempBean = products.get(i)
                                               products.removeAt(i)
                                               installList.add(0, tempBean)
                                               break
                                           }
                                       }
                                   }
                                   // Index 0 is the last pass, so installed items are merged back
                                   // once the scan is complete; an empty list never reaches this.
                                   if (i==0){
                                       //添加到合集
                                       products.addAll(0,installList)
                                   }
                               }
                           }
                       }catch (e:Exception){
                           KLog.e("fuck install error=="+e.message)
                       }

                    }
                    welfareList.value = products


                    //更新缓存
                    HttpConfig.OPEN_WELFARE_CACHE = true
                    if (TextUtils.equals(typeStr, Constant.HOT_TYPE.toString())) {
                        // Saved so the next hot request can skip the network if the list has more
                        // than 8 items.
                        AdConfig.HOT_PRODUCT = products
                    }
                } else {
                    welfareList.value = null
                }
            } catch (e: Exception) {
                // Any exception, including one from the request, publishes null.
                welfareList.value = null
                KLog.e("fuck install error=="+e.message)
            }
        }
    }
}
