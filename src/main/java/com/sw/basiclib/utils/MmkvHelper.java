/*
 * Opens the MMKV store with ID basic_mmkv; MMKV must be initialized before the first call.
 */
package com.sw.basiclib.utils;

import com.tencent.mmkv.MMKV;

/**
 * @description: Mmkv工具类
 */
public class MmkvHelper {

    public static MMKV getMmkv() {
        return MMKV.mmkvWithID("basic_mmkv");
    }
}
