package com.sw.gather.model;

/**
 * The app fields of a CSJ (Pangle) ad payload, parsed by Gson.
 */
public class CsjData {

    private String app_name;
    private String package_name;
    private String app_version;
    private String developer_name;

    public String getApp_name() { return app_name; }
    public void setApp_name(String app_name) { this.app_name = app_name; }
    public String getPackage_name() { return package_name; }
    public String getApp_version() { return app_version; }
    public String getDeveloper_name() { return developer_name; }
}
