/*
 * Tells whether the device maker is one of three brands, ignoring case.
 */
package com.soldebex.app.user.core.utils;

import android.os.Build;

public class SystemHelper {
    // 是否为华为系设备
    public static boolean isEMUI() {
        // The whole manufacturer string must match, so a value that only contains a brand name
        // returns false.
        String manufacturer = Build.MANUFACTURER;
        if ("HUAWEI".equalsIgnoreCase(manufacturer)) {
            return  true;
        } else if ("nova".equalsIgnoreCase(manufacturer)) {
            return  true;
        } else if ("honor".equalsIgnoreCase(manufacturer)) {
            return  true;
        }
        return false;
    }

}
