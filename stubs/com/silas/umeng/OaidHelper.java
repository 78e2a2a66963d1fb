package com.silas.umeng;

/**
 * Stand-in for the OAID part of the umeng helper library: the device id service is not present
 * here, so it answers with no OAID.
 */
public class OaidHelper {

    public static String getOaid() {
        return "";
    }
}
