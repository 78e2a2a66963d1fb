/*
 * Subclasses must implement onCallBack; overriding the empty onError is optional.
 */
package com.pritania.plugs;

/**
 * 请求回调：成功时 onCallBack，失败时 onError（默认不处理）
 */
public abstract class CommonCallBack<T> {

    public abstract void onCallBack(T t);

    public void onError() {
    }
}
