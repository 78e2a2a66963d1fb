/*
 * Keeps a one-shot storage-permission flag in the update_mmkv MMKV instance, apart from the
 * SPUtils entry of the same key name in SpPermission.
 */
package com.pritania.cache.permission;

/**
 * @description: Mmkv存储
 * 存读写权限
 */
public class SpUpdatePermission {
    public static final String PERMISSION_STORAGE = "PERMISSION_STORAGE";

    public static void saveShowPermissionStorage() {
        UpdateMmkvHelper.getMmkv().encode(PERMISSION_STORAGE,
                true);
    }

    public static boolean isShowPermissionStorage() {
        return UpdateMmkvHelper.getMmkv().decodeBool(SpUpdatePermission.PERMISSION_STORAGE,false);
    }

}
