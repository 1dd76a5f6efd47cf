// Plain stand-in for the JPush SDK (called members only): calls are accepted, nothing is registered or delivered.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean enable) {
    }

    public static void init(Context context) {
    }

    /** No registration with the push service takes place, so there is no id. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static void setBadgeNumber(Context context, int number) {
    }

    public static void clearAllNotifications(Context context) {
    }
}
