// Stand-in for the AMap nearby-car SDK internals (not in the repo, not served): only the members the
// app's nearby-car code calls.
// The privacy-consent state the SDK checks before it works (obfuscated class).
package com.amap.api.col._3slscpnb;

import android.content.Context;

/**
 * The consent the app reported: the privacy notice shown and containing the SDK's terms
 * (a(Context, boolean, boolean, String)) and the user's agreement (a(Context, boolean, String)).
 * a(Context, String) answers whether the SDK may work.
 */
public final class iv {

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

    private iv() {
    }

    public static synchronized void a(Context context, boolean isShow, boolean isContains, String sdkInfo) {
        shown = isShow;
        contains = isContains;
    }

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
