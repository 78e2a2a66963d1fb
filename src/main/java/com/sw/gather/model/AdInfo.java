/*
 * Mutable record of one advertised app. The seven-argument constructor fills what a gather rule
 * reads, while apkSize, downloadUrl and icon can only be set through setters. The no-argument
 * constructor leaves every field null or 0.
 */
package com.sw.gather.model;

/**
 * The advertised app as read from an ad. platform is the gatherer's index in Dispatcher, type the
 * ad kind (0 splash, 1 reward, 2 interstitial).
 */
public class AdInfo {

    /**
     * Like packageName, appVersion and corporationName, it is null when the rule's key group finds
     * no value.
     */
    private String appName;
    private String packageName;
    private String appVersion;
    private String corporationName;
    /**
     * Filled from the fifth key group of a rule in BaseGather.reflex, and null when that group is
     * missing.
     */
    private String action;
    private int platform;
    private int type;
    /**
     * 0 until setApkSize is called.
     */
    private long apkSize;
    private String downloadUrl;
    private String icon;

    /**
     * Leaves all strings null and platform, type and apkSize at 0, which reads as splash for type.
     */
    public AdInfo() {
    }

    /**
     * The argument order matches BaseGather.reflex's key groups one to five: app name, package,
     * version, developer, action.
     */
    public AdInfo(String appName, String packageName, String appVersion, String corporationName, String action, int platform, int type) {
        this.appName = appName;
        this.packageName = packageName;
        this.appVersion = appVersion;
        this.corporationName = corporationName;
        this.action = action;
        this.platform = platform;
        this.type = type;
    }

    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public String getCorporationName() { return corporationName; }
    public void setCorporationName(String corporationName) { this.corporationName = corporationName; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public int getPlatform() { return platform; }
    public void setPlatform(int platform) { this.platform = platform; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public long getApkSize() { return apkSize; }
    public void setApkSize(long apkSize) { this.apkSize = apkSize; }
    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
}
