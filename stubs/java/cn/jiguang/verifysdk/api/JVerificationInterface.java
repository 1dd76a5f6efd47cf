// Plain stand-in for the JVerification SDK (called members only): init succeeds, one-click login never verifies.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    private static boolean initSuccess;

    public static void setDebugMode(boolean enable) {
    }

    public static void init(Context context, int timeout, RequestCallback<String> callback) {
        initSuccess = true;
        if (callback != null) {
            callback.onResult(8000, "init success");
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /** No operator network check is available here, so one-click login is never possible. */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void clearPreLoginCache() {
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    /** Reports a token failure, so callers fall back to their SMS login. */
    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        if (listener != null) {
            listener.onResult(6001, "fetch loginToken failed: one-click login unavailable", null);
        }
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        if (callback != null) {
            callback.onResult(0, "no auth page shown");
        }
    }
}
