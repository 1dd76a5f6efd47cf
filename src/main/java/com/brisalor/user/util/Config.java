/*
 * Groups string constants holding package names of other Android applications as public static
 * final fields, read directly without creating an instance.
 */
package com.brisalor.user.util;

public class Config {
    /**
     * 新浪微博包名
     */
    public static final String NAME_PACKAGE_SINA = "com.sina.weibo";
    /**
     * QQ包名
     */
    public static final String NAME_PACKAGE_QQ = "com.tencent.mobileqq";
    /**
     * QQ空间包名
     */
    public static final String NAME_PACKAGE_QQ_ZONE = "com.qzone";
    /**
     * 微信包名
     */
    public static final String NAME_PACKAGE_WEIXIN = "com.tencent.mm";


    /**
     * 企业QQ的包名
     */
    public static final String NAME_PACKAGE_TIM = "com.tencent.tim";
}
