// Replacement for the Baidu pano SDK's ScreenUtils, written for this app (called members only); own code written from its callers.
package com.baidu.panosdk.plugin.indoor.util;

import android.content.Context;

/** Width and height, in pixels, of the display area the app gets. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getSreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
