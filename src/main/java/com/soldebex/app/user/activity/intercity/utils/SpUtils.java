/*
 * Reads and writes values in the private "sp_user" preferences file. A "don't remind again" flag
 * goes through a passed-in Context, and arbitrary string keys go through the application context.
 */
package com.soldebex.app.user.activity.intercity.utils;

import android.content.Context;

import com.soldebex.app.user.LocationApplication;

public class SpUtils {

    private static final String DONTREMINDEAGAIN = "dontRemindeAgain";


    /**
     * 是否再次提醒
     */
    public static void setDontReminde(Context context, boolean is) {
        // apply() writes to disk asynchronously, but later reads in this process already see the
        // new value.
        context.getSharedPreferences("sp_user", Context.MODE_PRIVATE).edit().putBoolean(DONTREMINDEAGAIN, is).apply();
    }

    /**
     * 获取是否再次提醒
     */
    public static boolean getDontReminde(Context context) {
        // False when the flag was never saved.
        return context.getSharedPreferences("sp_user", Context.MODE_PRIVATE).getBoolean(DONTREMINDEAGAIN, false);
    }


    public static void saveKey(String key, String value) {
        LocationApplication.getContext().getSharedPreferences("sp_user", Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();

    }

    /**
     * Returns an empty string for a key that was never saved.
     */
    public static String getKeyValue(String key) {
        return LocationApplication
                .getContext()
                .getSharedPreferences("sp_user", Context.MODE_PRIVATE)
                .getString(key, "");
    }
}
