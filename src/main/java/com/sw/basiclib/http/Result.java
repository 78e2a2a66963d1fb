/*
 * Generic backend envelope holding a status code, a typed body and a message. Gson fills it from
 * JSON keys with the same field names.
 */
package com.sw.basiclib.http;

/**
 * 后端通用返回：resultCode 为 1 表示成功
 */
public class Result<T> {

    /**
     * A value of 1 means success; any other value is a failure, and resultMsg then gives the
     * reason.
     */
    private int resultCode;
    /**
     * May be null, both on failure and when the JSON has no body.
     */
    private T resultBody;
    private String resultMsg;

    public Result(int resultCode, T resultBody, String resultMsg) {
        this.resultCode = resultCode;
        this.resultBody = resultBody;
        this.resultMsg = resultMsg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public T getResultBody() {
        return resultBody;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
