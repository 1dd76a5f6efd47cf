/*
 * Generic contract for an object that produces a T from build().
 */
package com.amap.util;

public interface IBuilder<T> {
    T build();
}
