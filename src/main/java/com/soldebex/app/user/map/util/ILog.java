/*
 * Writes a message to standard output, prefixed with "amap ".
 */
package com.soldebex.app.user.map.util;

public class ILog {
    public static void p(String str) {
        System.out.println("amap " + str);
    }
}
