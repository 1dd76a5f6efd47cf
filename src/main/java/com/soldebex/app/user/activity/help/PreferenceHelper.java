/*
 * Keeps one handle to a private preferences file whose name is the app's package name followed by
 * "_preferences".
 */
package com.soldebex.app.user.activity.help;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default preferences file.
 */
public class PreferenceHelper {

    private final SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
