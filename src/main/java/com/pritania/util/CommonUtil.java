package com.pritania.util;

import java.util.UUID;

public class CommonUtil {

    /**
     * A fresh random uid, 32 hex characters.
     */
    public static String genUid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
