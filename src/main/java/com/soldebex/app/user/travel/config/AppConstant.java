package com.soldebex.app.user.travel.config;

import java.util.Arrays;
import java.util.List;

/**
 * App-wide constants and run-time switches.
 */
public class AppConstant {

    /**
     * Long-connection (TCP push) server: a host name, resolved like the backend's.
     */
    public static final String TCP_ip = "tcp.example";
    /**
     * Port of the long connection on TCP_ip.
     */
    public static final int TCP_port = 9090;

    /**
     * Broadcast actions for messages from the long connection.
     */
    public static final String SERVICE_RECEIVER = "com.soldebex.app.user.SERVICE_RECEIVER";
    /**
     * Each action is a distinct string under the app's package, so a receiver registered for one
     * action gets none of the others.
     */
    public static final String SERVICE_INTERCITY = "com.soldebex.app.user.SERVICE_INTERCITY";
    public static final String ORDER_RECEIVERINFO = "com.soldebex.app.user.ORDER_RECEIVERINFO";
    public static final String MAIN_RECEIVER = "com.soldebex.app.user.MAIN_RECEIVER";
    public static final String COUPON_RECEIVER = "com.soldebex.app.user.COUPON_RECEIVER";

    /**
     * Seconds to wait for a driver to take an order before offering to cancel it.
     */
    public static final long WAIT_ORDER_DELAY = 120;

    /**
     * Business-car application states, as the server sends them.
     */
    public static final String BUSINESS_APPLY_STATE_ING = "1";
    /**
     * Compared as strings, not numbers, since the constants are text.
     */
    public static final String BUSINESS_APPLY_STATE_ADOPT = "2";
    public static final String BUSINESS_APPLY_STATE_REJECT = "3";

    /**
     * Request paths that are sent even when no user token is stored.
     */
    public static final List<String> DONT_NEED_TOKEN_URLS = Arrays.asList(
            "/rest/api/user/getLaunchScreenList",
            "/rest/api/getLoginCode");

    public static final String SPEECH_APP_ID = "YOUR_SPEECH_APP_ID";

    /**
     * Device identifiers sent as request headers when known.
     */
    public static String IMEI;
    /**
     * Null until assigned at run time.
     */
    public static String IMSI;

    /**
     * Test mode: simulated clicks and callbacks of PerFormUtil run only when it is set.
     */
    public static boolean testEmulator = false;

    /**
     * Mutable static flags shared by every screen. All start false.
     */
    public static boolean isShowingAdv = false;
    public static boolean isOpenSpeak = false;
    public static boolean isForceDownLoadDialogShow = false;
    /**
     * Shows IM status messages as toasts.
     */
    public static boolean toastIm = false;
}
