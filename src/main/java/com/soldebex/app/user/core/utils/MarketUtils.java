package com.soldebex.app.user.core.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.soldebex.app.user.util.ToastHelper;

/**
 * Opens this app's page in the phone's app market.
 */
public class MarketUtils {

    private MarketUtils() {
    }

    public static MarketUtils getInstance() {
        return MarketUtilsHolder.INSTANCE;
    }

    private static class MarketUtilsHolder {
        private static final MarketUtils INSTANCE = new MarketUtils();
    }

    /**
     * True when an installed app market can show this app's page.
     */
    public boolean checkMarket(Context context) {
        return !context.getPackageManager().queryIntentActivities(marketIntent(context), 0).isEmpty();
    }

    public void startMarket(Context context) {
        try {
            // NEW_TASK lets a non-activity context, such as the application context, start the
            // market screen.
            context.startActivity(marketIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // If no app can handle the Intent, the user sees a toast instead of a crash.
            ToastHelper.showToast("未找到应用市场");
        }
    }

    private Intent marketIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }
}
