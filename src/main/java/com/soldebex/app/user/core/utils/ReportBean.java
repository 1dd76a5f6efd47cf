/*
 * A Lombok @Data bean holding the fields of one user-info report event, with getters, setters,
 * equals, hashCode and toString generated. Client type, business type, device model and OS release
 * get defaults when the bean is built; the model and release come from Build on this device.
 */
package com.soldebex.app.user.core.utils;

import android.os.Build;

import lombok.Data;

/**
 * 用户信息上报实体类
 */
@Data
public class ReportBean {
    /**
     * 环境
     */
    private String env;
    /**
     * 客户端类型
     */
    private String cType = "android";
    /**
     * 事件
     */
    private String event;
    /**
     * 时间
     */
    private String time;
    /**
     * 用户id
     */
    private String uid;
    /**
     * 设备号
     */
    private String dc;
    /**
     * 版本号
     */
    private String ver;
    /**
     * 业务类型
     */
    private String bType = "1";
    /**
     * 设备信息
     */
    private String dType = Build.MODEL;
    /**
     * 操作系统版本号
     */
    private String osVer = Build.VERSION.RELEASE;
    /**
     * 关键点
     */
    private String point;
    /**
     * 结果
     */
    private Object data;

    /**
     * This field and the three below have no default and stay null until set.
     */
    private String nType;

    private String city;

    private String eType;

    private String phone;
    /**
     * md5
     */
    private String md5;

}
