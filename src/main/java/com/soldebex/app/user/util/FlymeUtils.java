/*
 * Checks through reflection whether android.os.Build has a public hasSmartBar method, and reports
 * the result as a boolean.
 */
package com.soldebex.app.user.util;

import android.os.Build;

import java.lang.reflect.Method;

public class FlymeUtils {

    public static boolean isFlyme() {
        try {
            // getMethod throws NoSuchMethodException when the method is absent, so the catch
            // decides the false case and the null check never fails on success.
            final Method method = Build.class.getMethod("hasSmartBar");
            if (method != null) {
                return true;
            }
        } catch (final Exception e) {
            return false;
        }
        return false;
    }
}
