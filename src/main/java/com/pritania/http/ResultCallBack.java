/*
 * Subclasses implement only onSuccess; onResponse unwraps Result and onFailure shows a fixed
 * toast, so error cases never reach the subclass.
 */
package com.pritania.http;

import com.silas.toast.ToastUtil;
import com.sw.basiclib.http.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit 回调（RetrofitUtils 已在主线程回调）：resultCode 为 1 时交给 onSuccess，否则提示失败信息
 */
public abstract class ResultCallBack<T> implements Callback<Result<T>> {

    public abstract void onSuccess(T body);

    @Override
    public void onResponse(Call<Result<T>> call, Response<Result<T>> response) {
        Result<T> result = response.body();
        // A null body, as with a non-2xx HTTP status, falls to the else branch, which shows a
        // fixed message instead of dereferencing null.
        if (result != null && result.getResultCode() == 1) {
            onSuccess(result.getResultBody());
        } else {
            ToastUtil.show(result != null ? result.getResultMsg() : "请求失败");
        }
    }

    @Override
    public void onFailure(Call<Result<T>> call, Throwable t) {
        // Transport errors and body conversion failures both arrive here; the throwable is dropped
        // and one fixed message is shown.
        ToastUtil.show("网络异常");
    }
}
