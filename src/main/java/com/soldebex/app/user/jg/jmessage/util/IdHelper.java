package com.soldebex.app.user.jg.jmessage.util;

import android.content.Context;

/**
 * Finds the app's resources by name.
 */
public class IdHelper {

    public static int getLayout(Context context, String layoutName) {
        // getIdentifier returns 0 when this package has no layout of that name.
        return context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
    }
}
