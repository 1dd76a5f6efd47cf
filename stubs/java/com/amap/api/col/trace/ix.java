// Stand-in for the AMap track/route-sharing SDK core (obfuscated class, not served): only the members
// the app's AMap code calls. The AMap web-service key of the app.
package com.amap.api.col.trace;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ix {
    private ix() {
    }

    /** The key from the manifest meta-data com.amap.api.v2.apikey, or "" when there is none. */
    public static String f(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                String key = info.metaData.getString("com.amap.api.v2.apikey");
                return key == null ? "" : key;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
