// Replacement for AndroidAutoSize's AutoSizeUtils, written for this app (called members only); own code written from its callers.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

/** Unit conversions over the context's current (possibly adapted) display metrics. */
public final class AutoSizeUtils {

    private AutoSizeUtils() {
    }

    public static int dp2px(Context context, float value) {
        return convert(context, TypedValue.COMPLEX_UNIT_DIP, value);
    }

    public static int sp2px(Context context, float value) {
        return convert(context, TypedValue.COMPLEX_UNIT_SP, value);
    }

    public static int mm2px(Context context, float value) {
        return convert(context, TypedValue.COMPLEX_UNIT_MM, value);
    }

    private static int convert(Context context, int unit, float value) {
        return (int) (TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
