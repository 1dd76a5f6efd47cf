package com.soldebex.app.user.util;

/**
 * Click record of one key (a method name or view id) for {@link AntiShake}.
 */
public class OneClick {

    /**
     * Clicks closer together than this, in milliseconds, count as one.
     */
    private static final long CLICK_DELAY_TIME = 1000;

    private final String methodName;
    /**
     * Starting at zero makes the first click always pass.
     */
    private long lastClickTime = 0;

    public OneClick(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * Returns true when this click comes within CLICK_DELAY_TIME of the last accepted one (so it
     * is to be dropped); otherwise records it and returns false.
     */
    public boolean check() {
        long currentTime = System.currentTimeMillis();
        // The test is strictly greater, so a click exactly 1000 ms later is dropped too. Dropped
        // clicks leave the time alone, so taps 600 ms apart pass at 0, 1200 and 2400.
        if (currentTime - lastClickTime > CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }
}
