/*
 * Holds string keys that name app events, grouped by the comments above them. Each value spells
 * its constant's name, so two keys can only collide if they share a name. Code that posts an event
 * and code that observes it must use the same constant.
 */
package com.soldebex.app.user.core.utils;

/**
 * @对象描述 : LiveDataBus EventBus
 */
public class EventConfig {

    //APP操作
    public static final String MAIN_ORDER_CANCEL = "MAIN_ORDER_CANCEL";


    //登录
    public static final String LOGIN = "LOGIN";
    public static final String ORTER_LOGIN = "ORTER_LOGIN";

    public static final String PIC_UPLOAD_END = "PIC_UPLOAD_END";//图片上传完成
    public static final String SPEAK_VOICE = "SPEAK_VOICE";

    //支付刷新
    public static final String PAY_REFRESH = "PAY_REFRESH";  //支付刷新

    //订单操作
    public static final String MAIN_ORDER_CANCEL_OR_CLOSE = "MAIN_ORDER_CANCEL_OR_CLOSE";
    public static final String SWITCH_TAB = "SWITCH_TAB";
    public static final String SERVICE_INTERCITY = "SERVICE_INTERCITY";
    public static final String SEND_COUPON = "SEND_COUPON";
    public static final String USER_CENTER_REFRESH = "USER_CENTER_REFRESH"; //个人中心刷新

    //网页H5 JSBridge
    public static final String WEB_BRIDGE_GETUSERINFO = "WEB_BRIDGE_GETUSERINFO";
    public static final String WEB_BRIDGE_OPEN_PAGE = "WEB_BRIDGE_OPEN_PAGE";

}
