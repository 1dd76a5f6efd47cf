package com.brisalor.common_app.utils;

/**
 * The app's wrapper of the Jiguang share / third-party sign-in SDK. No SDK is linked here, so
 * init only records that sharing has been set up.
 */
public class JShareUtil {

    private static JShareUtil instance;
    private boolean isInit = false;

    private JShareUtil() {
    }

    /**
     * Creates the one instance on first call. It is synchronized so two threads calling at once
     * cannot each create their own.
     */
    public static synchronized JShareUtil getInstance() {
        if (instance == null) {
            instance = new JShareUtil();
        }
        return instance;
    }

    public void init() {
        isInit = true;
    }
}
