package com.soldebex.app.user.util;

/**
 * 防止按钮重复点击
 */
public class Utils {

    private static long lastClickTime;

    /**
     * True for a click within 500 ms of the last accepted one; only accepted clicks update the time.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // The 0 < check lets through a click in the same millisecond, or after the clock went
        // back, and records it.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
