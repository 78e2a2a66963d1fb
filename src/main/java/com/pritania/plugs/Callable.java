/*
 * Typed single-method callback: call receives a T and returns nothing.
 */
package com.pritania.plugs;

public interface Callable<T> {
    void call(T t);
}
