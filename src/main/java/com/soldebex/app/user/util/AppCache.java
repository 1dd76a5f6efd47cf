/*
 * Stores one string per key, each in its own SharedPreferences file named after the key and saved
 * under that same key, always through the application context. Writes use commit, so they reach
 * disk before the call returns.
 */
package com.soldebex.app.user.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.soldebex.app.user.LocationApplication;

public class AppCache {
    //缓存字符串数据
    public static void saveStringData(String key, String response) {
        // Because the key is also the file name, saveStringData, removeKey and getStringData must
        // all be given the same key to reach the same entry.
        SharedPreferences mSharedPreferences = LocationApplication.getInstance().getApplicationContext().getSharedPreferences(key, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, response);
        editor.commit();
    }

    public static void removeKey(String key) {
        SharedPreferences prefs = LocationApplication.getInstance().getApplicationContext().getSharedPreferences(key, Activity.MODE_PRIVATE);
        prefs.edit().remove(key).commit();//移除当前key已经保存的值
    }

    //取缓存数据
    public static String getStringData(String key, String defvalues) {
        SharedPreferences mSharedPreferences = LocationApplication.getInstance().
                getApplicationContext().getSharedPreferences(key, Context.MODE_PRIVATE);
        // An absent key returns defvalues unchanged.
        return mSharedPreferences.getString(key, defvalues);
    }
}
