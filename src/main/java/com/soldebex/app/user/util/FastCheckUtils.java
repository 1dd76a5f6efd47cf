/*
 * Throttles repeated clicks by keeping the time of the last accepted click in a static field
 * shared by all callers.
 */
package com.soldebex.app.user.util;

/**
 * 防快速点击（双击）
 */

public class FastCheckUtils {

    /**
     * Updated only when a click is accepted; it starts at 0, so the first call always passes.
     */
    static long lastClickTime;

    public static Boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A gap of 1 to 364 ms counts as fast and leaves lastClickTime unchanged. A gap of 0 (same
        // millisecond) or a negative gap after a clock change is accepted.
        if (0 < timeD && timeD < 365) {
            ILog.p("FAST_DOUBLE_TIME="+timeD);
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
