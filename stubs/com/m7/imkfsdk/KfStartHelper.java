package com.m7.imkfsdk;

import com.moor.imkf.listener.IMoorImageLoader;

/**
 * Stand-in for the 7moor kefu SDK's KfStartHelper (not served): the chat service cannot be reached
 * here, so it keeps the image loader and the last chat's access id and user it is given.
 */
public class KfStartHelper {

    private static final KfStartHelper instance = new KfStartHelper();

    private IMoorImageLoader imageLoader;
    private String accessId, userName, userId;

    public static KfStartHelper getInstance() {
        return instance;
    }

    public void setImageLoader(IMoorImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        this.accessId = accessId;
        this.userName = userName;
        this.userId = userId;
    }

    public IMoorImageLoader getImageLoader() {
        return imageLoader;
    }

    public String getAccessId() {
        return accessId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }
}
