/*
 * Loads one page of wallpaper products for a list screen into LiveData. On the first call it
 * fetches the category list and caches the first category id; later calls reuse that id and
 * request only the product page. Constant.IS_SKIN selects the skin or entity endpoint in both
 * requests. Any failure ends with the LiveData set to null.
 */
package com.pritania.core.wallper.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.silas.log.KLog
import com.pritania.cache.token.SpToken
import com.pritania.config.ConfigManager
import com.pritania.config.Constant
import com.pritania.core.index.IndexService
import com.pritania.core.welfare.WelfareService
import com.pritania.http.RetrofitUtils
import com.sw.basiclib.entity.Product
import com.sw.basiclib.http.Result

import kotlinx.coroutines.launch

class WallpaperListViewModel : ViewModel() {

    val wallpaperList = MutableLiveData<List<Product>>()
    private val pageSize = 20

    /**
     * -1 means no category id is cached yet. It stays -1 after a failed lookup, so the next load
     * tries the category request again.
     */
    private var cachedTypeId: Int = -1

    fun loadWallpapers(page: Int) {
        viewModelScope.launch {
            try {
                // 尚未缓存 typeId 时，先获取分类列表，拿到第一个 typeId 并缓存
                if (cachedTypeId == -1) {
                    cachedTypeId = requestFirstTypeId()
                }
                // requestFirstTypeId returns -1 on a failure or an empty list, so null is
                // published instead of requesting products.
                if (cachedTypeId == -1) {
                    wallpaperList.value = null
                    return@launch
                }
                // viewModelScope runs on the main dispatcher, so value can be set directly; a null
                // from requestProducts is published as is.
                wallpaperList.value = requestProducts(cachedTypeId, page)
            } catch (e: Exception) {
                KLog.e("WallpaperListViewModel loadWallpapers error: ${e.message}")
                wallpaperList.value = null
            }
        }
    }

    /**
     * 调用分类接口，返回第一个分类的 id，失败返回 -1
     */
    private suspend fun requestFirstTypeId(): Int {
        return try {
            val params = HashMap<String, Any>()
            params["appId"] = ConfigManager.getInstance().PLATFORM_ID
            val service = RetrofitUtils.getService(IndexService::class.java)
            val result = if (Constant.IS_SKIN) service.getSkinWelfareType(params)
                         else service.getEntityWelfareType(params)
            if (result != null && result.resultCode == 1 && result.resultBody != null) {
                val body = result.resultBody
                // Only the first category is used; for example, a list with ids 7 and 9 yields 7.
                if (!body.list.isNullOrEmpty()) body.list[0].id else -1
            } else -1
        } catch (e: Exception) {
            KLog.e("WallpaperListViewModel requestFirstTypeId error: ${e.message}")
            -1
        }
    }

    /**
     * 调用福利列表接口，返回产品列表，失败返回 null
     */
    private suspend fun requestProducts(typeId: Int, page: Int): List<Product>? {
        return try {
            val params = HashMap<String, Any>()
            // All params are sent as strings; for example, page 3 sends page "3" and pageSize
            // "20".
            params["id"] = typeId.toString()
            params["page"] = page.toString()
            params["pageSize"] = pageSize.toString()
            val service = RetrofitUtils.getService(WelfareService::class.java)
            val token = SpToken.getToken()
            val result = if (Constant.IS_SKIN) service.querySkinWelfareList(token, params)
                         else service.queryEntityWelfareList(token, params)
            if (result != null && result.resultCode == 1 && result.resultBody != null) {
                result.resultBody.list
            } else null
        } catch (e: Exception) {
            KLog.e("WallpaperListViewModel requestProducts error: ${e.message}")
            null
        }
    }
}
