/*
 * Second envelope with a code and data, which the report helpers parse. toString is what their
 * logs print.
 */
package com.sw.basiclib.http;

/**
 * 第二种返回：code 与 data（上报接口 code 为 0 表示成功）
 */
public class Result2<T> {

    /**
     * For the report endpoints, 0 means success.
     */
    private int code;
    private T data;

    public Result2(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // For example, Result2{code=0, data=null}.
        return "Result2{code=" + code + ", data=" + data + "}";
    }
}
