/*
 * isAnyBlank is true if any argument is null; empty strings count as present.
 */
package com.sw.basiclib.utils;

public class ObjectUtil {

    /**
     * 任一参数为 null 时返回 true
     */
    public static boolean isAnyBlank(Object... objects) {
        // With no arguments the loop never runs, so the result is false.
        for (Object object : objects) {
            if (object == null) return true;
        }
        return false;
    }
}
