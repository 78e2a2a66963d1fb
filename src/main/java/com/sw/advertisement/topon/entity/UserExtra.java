/*
 * Write-only holder: four setters fill the device identifiers and no getters are declared. The
 * fields leave the object only through reflection, such as JSON serialisation.
 */
package com.sw.advertisement.topon.entity;

/**
 * 传给广告 SDK 的用户设备信息
 */
public class UserExtra {

    private String oaid;
    private String androidId;
    private String imei;
    private String mac;

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
