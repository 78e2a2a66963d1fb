package com.pritania.plugs.login;

import com.sw.basiclib.enums.LoginPlatform;

/**
 * What a login sends to the server: the device, a uid, the avatar and the platform.
 */
public class ThreePlatformUserInfoEntity {

    private final String deviceId;
    private final String uid;
    private final String headUrl;
    private final LoginPlatform loginPlatform;

    public ThreePlatformUserInfoEntity(String deviceId, String uid, String headUrl, LoginPlatform loginPlatform) {
        this.deviceId = deviceId;
        this.uid = uid;
        this.headUrl = headUrl;
        this.loginPlatform = loginPlatform;
    }
}
