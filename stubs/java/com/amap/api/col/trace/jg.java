// Stand-in for the AMap track/route-sharing SDK core (obfuscated class, not served): only the members
// the app's AMap code calls. The privacy-consent state the SDK checks before it works.
package com.amap.api.col.trace;

import android.content.Context;

/**
 * The consent the app reported: the privacy notice shown and containing the SDK's terms
 * (a(Context, boolean, boolean, String)) and the user's agreement (a(Context, boolean, String)).
 * a(Context, String) answers whether the SDK may work.
 */
public final class jg {

    /** The outcome of a privacy check. */
    public enum c {
        SuccessCode, ShowNotContainCode, AgreeNotAgreeCode
    }

    /** A privacy check's result; a is the outcome. */
    public static final class b {
        public final c a;

        b(c code) {
            this.a = code;
        }
    }

    private static boolean shown;
    private static boolean contains;
    private static boolean agreed;

    private jg() {
    }

    /** The privacy notice was shown (isShow) and it names this SDK (isContains). */
    public static synchronized void a(Context context, boolean isShow, boolean isContains, String sdkInfo) {
        shown = isShow;
        contains = isContains;
    }

    /** The user agreed (or not) to the privacy notice. */
    public static synchronized void a(Context context, boolean isAgree, String sdkInfo) {
        agreed = isAgree;
    }

    public static synchronized b a(Context context, String sdkInfo) {
        if (!shown || !contains) {
            return new b(c.ShowNotContainCode);
        }
        return new b(agreed ? c.SuccessCode : c.AgreeNotAgreeCode);
    }
}
