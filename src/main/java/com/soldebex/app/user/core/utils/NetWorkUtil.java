package com.soldebex.app.user.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps the kind of the current connection, sent with every request as the "network" header.
 */
public class NetWorkUtil {

    /**
     * "wifi", "mobile", "none", or "unknown" until the first check.
     */
    public static String netType = "unknown";

    /**
     * Reads the active connection and stores its kind in netType; returns true on Wi-Fi.
     */
    public static boolean checkWifiConnect(Context context) {
        // Unlike TCPNetCheckUtil, a null context throws here.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            netType = "none";
            return false;
        }
        // Only Wi-Fi returns true; a connected mobile network returns false, so the result is not
        // a connectivity check.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            netType = "wifi";
            return true;
        }
        // Other connection types, such as Ethernet, also end up as "unknown".
        netType = info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : "unknown";
        return false;
    }
}
