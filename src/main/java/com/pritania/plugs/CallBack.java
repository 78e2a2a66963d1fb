/*
 * Single-method callback taking an untyped Object, so receivers cast it themselves.
 */
package com.pritania.plugs;

public interface CallBack {
    void call(Object obj);
}
