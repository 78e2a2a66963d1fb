package com.moor.imkf;

import org.json.JSONObject;

/**
 * Stand-in for the 7moor kefu SDK's IMChatManager (not served): keeps the user's extra parameters
 * it is given instead of sending them to the chat service.
 */
public class IMChatManager {

    private static final IMChatManager instance = new IMChatManager();

    private JSONObject userOtherParams;

    public static IMChatManager getInstance() {
        return instance;
    }

    public void setUserOtherParams(String label, JSONObject params, boolean isShow, JSONObject customField) {
        userOtherParams = params;
    }

    public JSONObject getUserOtherParams() {
        return userOtherParams;
    }
}
