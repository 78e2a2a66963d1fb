package com.moor.imkf.requesturl;

/**
 * Stand-in for the 7moor kefu SDK's RequestUrl (not served): keeps which backend was chosen.
 */
public class RequestUrl {

    public static final int TENCENT_REQUEST = 1;

    private static int requestBasic;

    public static void setRequestBasic(int basic) {
        requestBasic = basic;
    }

    public static int getRequestBasic() {
        return requestBasic;
    }
}
