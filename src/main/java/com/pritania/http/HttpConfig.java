package com.pritania.http;

/**
 * Switches for the app's requests.
 */
public class HttpConfig {

    //福利列表先走缓存接口（首次成功后打开）
    public static boolean OPEN_WELFARE_CACHE = false;
}
