/*
 * Wraps the JPush SDK in one lazily created instance: init sets debug mode and starts push, logIn
 * binds the current user id as the alias, and logOut deletes it. Both alias calls share the
 * sequence field, so they must pair up.
 */
package com.soldebex.app.user.jg.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.soldebex.app.user.core.utils.UserInfoUtil;

public class JpushUtil {

    /**
     * Alias request sequence; it is 0 before the first logIn and only ever moves between 0 and 1.
     */
    private int sequence = 0;

    private JpushUtil() {
    }

    public static JpushUtil getInstance() {
        return JpushUtilHolder.mInstance;
    }

    private static final class JpushUtilHolder {
        private static final JpushUtil mInstance = new JpushUtil();
    }

    public void init(Context context, Boolean isDubug) {
        JPushInterface.setDebugMode(isDubug);
        JPushInterface.init(context);
        JPushInterface.getRegistrationID(context);
    }

    public void logIn(Context context) {
        // Repeated logIn calls keep the sequence at 1, so logOut deletes the alias with the same
        // number that set it.
        if (sequence == 0) {
            sequence++;
        }
        JPushInterface.setAlias(context, sequence, UserInfoUtil.getInstance().getUserId());
    }

    public void logOut(Context context) {
        // Skipped when no logIn has run, so an extra logOut sends no delete request and the
        // sequence never goes below 0.
        if (sequence != 0) {
            JPushInterface.deleteAlias(context, sequence);
            sequence--;
        }
    }

}
