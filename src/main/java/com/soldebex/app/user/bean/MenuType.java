/*
 * Groups shared constants: three face menu codes, numbered 101 to 103, and two chat group name
 * strings.
 */
package com.soldebex.app.user.bean;

public class MenuType {

    public static final int MENU_FACE_DETECT = 101;
    public static final int MENU_FACE_VERIFY = 102;
    public static final int MENU_FACE_IDENTIFY = 103;

    public static final String SHARE_CAR_GROUP = "allstarGroup"; //假环信
    public static final String SHARE_CAR_GROUP_REAL = "sharecarGroup"; //真环信
}
