package com.soldebex.app.user.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon colour for an activity's window.
 */
public class StatusBarCompatUtils {

    /**
     * Dark icons on a light status bar when dark is true, light icons otherwise (API 23 and up).
     */
    public static void resetStatusBarIconColor(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Changes only the light-status-bar bit and keeps the other flags already set on the
            // decor view.
            int flags = decorView.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * Paints the status bar with the colour and switches to dark icons.
     */
    public static void setStatusBarLightMode(Activity activity, int color) {
        Window window = activity.getWindow();
        // A translucent status bar ignores the colour, and without
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window does not paint it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Below API 23 the colour is set but the icons keep their colour.
        resetStatusBarIconColor(activity, true);
    }

    /**
     * Puts a view of the status bar's height and the colour at the top of the window's decor
     * view, once per window.
     */
    public static void addWhiteView(Activity activity, int color) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Found by tag, so repeated calls reuse the view and only change its colour. Its height is
        // taken on the first call.
        View statusView = decorView.findViewWithTag(STATUS_VIEW_TAG);
        if (statusView == null) {
            statusView = new View(activity);
            statusView.setTag(STATUS_VIEW_TAG);
            // Appended as the decor view's last child, so it is drawn over the content along the
            // top edge.
            decorView.addView(statusView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        }
        statusView.setBackgroundColor(color);
    }

    private static final String STATUS_VIEW_TAG = "status_bar_compat_view";

    private static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Zero when the system dimension is missing, which leaves the view with no height.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
