/*
 * Answers true only when a Context is given and the system reports an active, connected network.
 */
package com.soldebex.app.user.core.tcp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network, checked before each long-connection write.
 */
public class TCPNetCheckUtil {

    public static boolean checkNetWork(Context context) {
        // A null context means nothing can be checked, so it counts as offline.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
