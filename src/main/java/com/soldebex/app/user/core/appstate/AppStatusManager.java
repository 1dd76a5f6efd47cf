package com.soldebex.app.user.core.appstate;

/**
 * Process-wide app state: -1 until the launcher has run in this process (a process the system
 * killed in the background and then restored comes back with -1), 2 once the launcher has set it.
 */
public class AppStatusManager {

    private int appStatus = -1;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return AppStatusManagerHolder.INSTANCE;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    /**
     * The holder class loads on the first getInstance, so the instance is made lazily and once,
     * under the JVM's class-initialization lock.
     */
    private static class AppStatusManagerHolder {
        private static final AppStatusManager INSTANCE = new AppStatusManager();
    }
}
