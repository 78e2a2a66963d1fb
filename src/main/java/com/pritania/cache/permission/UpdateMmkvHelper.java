/*
 * Wraps MMKV: init must run once with a Context before getMmkv opens the update_mmkv instance.
 */
package com.pritania.cache.permission;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * @description: Mmkv工具类
 */
public class UpdateMmkvHelper {

    public static void init(Context context){
        MMKV.initialize(context);
    }

    public static MMKV getMmkv() {
        return MMKV.mmkvWithID("update_mmkv");
    }
}
