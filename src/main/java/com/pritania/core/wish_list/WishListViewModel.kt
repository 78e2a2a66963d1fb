package com.pritania.core.wish_list

import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.silas.toast.ToastUtil
import com.pritania.cache.token.SpToken
import com.pritania.config.ConfigManager
import com.pritania.core.wish_list.entity.ImageBean
import com.pritania.core.wish_list.entity.WishListBean
import com.pritania.http.RetrofitUtils
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class WishListViewModel : ViewModel() {

    val showLoading = MutableLiveData<Boolean>()

    var addWishResult = MutableLiveData<Boolean>()
    fun addWishes(content: String, imgUrl: String) {
        showLoading.postValue(true)
        viewModelScope.launch {
            try {
                val map: HashMap<String, Any> = HashMap()
                map["appId"] = ConfigManager.getInstance().getAD_ID()
                map["content"] = content
                map["imgUrl"] = imgUrl

                val result = RetrofitUtils.getService(WishListService::class.java).addWishes(SpToken.getToken(), map)
                addWishResult.value = result?.let {
                    it.resultCode == 1
                } ?: false
            } catch (ex: Exception) {
                addWishResult.value = false
            } finally {
                showLoading.postValue(false)
            }
        }
    }

    var getWishesListResult = MutableLiveData<List<WishListBean.Item>?>()
    fun getWishList() {
        showLoading.postValue(true)
        viewModelScope.launch {
            try {
                val result = RetrofitUtils.getService(WishListService::class.java).getWishesList(SpToken.getToken())
                if (result?.resultCode == 1 && result.resultBody != null) {
                    getWishesListResult.value = result.resultBody?.list
                } else {
                    getWishesListResult.value = null
                }
            } catch (ex: Exception) {
                getWishesListResult.value = null
            } finally {
                showLoading.postValue(false)
            }
        }
    }

    var hasUnreadWishResult = MutableLiveData<Boolean>()
    fun hasUnreadWish() {
        showLoading.postValue(true)
        viewModelScope.launch {
            try {
                val result = RetrofitUtils.getService(WishListService::class.java).hasUnreadWish(SpToken.getToken())
                hasUnreadWishResult.value = result?.let {
                    it.resultCode == 1
                } ?: false
            } catch (ex: Exception) {
                hasUnreadWishResult.value = false
            } finally {
                showLoading.postValue(false)
            }
        }
    }

    val uploadImgResult = MutableLiveData<ImageBean?>()
    fun verifyImg(uri: Uri) {
        showLoading.postValue(true)
        viewModelScope.launch {
            try {
                val requestBody: RequestBody = RequestBody.create("image/jpeg".toMediaTypeOrNull(), uri.toFile())
                val body: MultipartBody.Part = MultipartBody.Part.createFormData("fileUpload", uri.toFile().name, requestBody)
                val result = RetrofitUtils.getService(WishListService::class.java).verifyImg(SpToken.getToken(), body)
                if (result?.resultCode == 1) {
                    uploadImgResult.value = result.resultBody
                } else {
                    ToastUtil.show(result?.resultMsg)
                    uploadImgResult.value = null
                }
            } catch (ex: Exception) {
                ToastUtil.show(ex.message)
                uploadImgResult.value = null
            } finally {
                showLoading.postValue(false)
            }
        }
    }
}
