// Replacement for AndroidAutoSize's AutoSizeCompat, written for this app (called members only); own code written from its callers.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: scales the density of the given Resources so that the screen width always spans
 * DESIGN_WIDTH_IN_DP dp, and sets xdpi so that one mm unit (AutoSizeUtils.mm2px) is one design dp.
 */
public final class AutoSizeCompat {

    /** Width, in dp, of the design the layouts were drawn for. */
    public static final float DESIGN_WIDTH_IN_DP = 360f;

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        if (resources == null) {
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        if (metrics.widthPixels <= 0 || system.density <= 0) {
            return;
        }
        // The design width is fixed at 360 here; AndroidAutoSize reads it from the manifest.
        float density = metrics.widthPixels / DESIGN_WIDTH_IN_DP;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * (system.scaledDensity / system.density);
        metrics.xdpi = density * 25.4f;
    }
}
