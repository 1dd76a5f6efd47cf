/*
 * Holds the base web addresses for web pages and vehicle pictures, plus relative page paths. Each
 * path starts with a slash, so callers join it to the page base address to form the full address.
 */
package com.soldebex.app.user.config;

public class H5Urls {
    public static final String H5_PATH = "https://html5.ride.example";
    public static final String PATH_ECAR_PIC = "https://admin.ride.example/ecarPic";

    public static final String INSTRUCTIONS = "/share/instructions";                            //车型介绍

    public static final String URL_PROTOCOL_PASSENGER = "/share/userLoginProtocolPassenger"; //用户协议
    public static final String URL_SECRET_PASSENGER = "/share/userLoginSecretPassenger"; //隐私政策


    public final static String H5_CALRULE = "/share/poolingCalRule";                        //计费规则

    public final static String H5_PASSENGERNEEDKNOW = "/share/poolingPassengerNeedKnow";                        //乘客须知
}
