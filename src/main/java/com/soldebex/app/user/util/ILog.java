/*
 * Debug logging entry point whose p method has an empty body and discards messages.
 */
package com.soldebex.app.user.util;

public class ILog {
    /**
     * 调试日志
     */
    public static void p(String str) {
    }
}
