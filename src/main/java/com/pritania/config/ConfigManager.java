package com.pritania.config;

/**
 * Which app this build is, and its ids on the backend.
 */
public class ConfigManager {

    public static APP app = APP.QuYouXia;

    private static final ConfigManager instance = new ConfigManager();

    //后台的应用id
    public String PLATFORM_ID = "1";

    //广告应用id
    private String AD_ID = "1";

    public static ConfigManager getInstance() {
        return instance;
    }

    public String getPLATFORM_ID() {
        return PLATFORM_ID;
    }

    public String getAD_ID() {
        return AD_ID;
    }
}
