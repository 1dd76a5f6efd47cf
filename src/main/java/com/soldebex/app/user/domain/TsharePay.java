/*
 * Payment record linking a user and a source id to amounts charged and paid, coupon and activity
 * discounts, pay channel, status, serial id and time.
 */
package com.soldebex.app.user.domain;

import com.soldebex.app.user.bean.PayInfo;

import lombok.Data;

@Data
public class TsharePay {

    private String id;
    private String type;// 0：挂失，1：非车资费，2：充值，3：车辆结算
    private String byId;//订单id
    private String uid;
    private PayInfo info;

    /**
     * These boxed amounts read null until set, while placeMoney and vipMoney further down are
     * primitives that default to 0.0.
     */
    private Double orderAmount;//订单金额
    private Double payAmount;//实际支付

    //红包的id
    private String couponId;
    //红包金额
    private Double couponMoney;

    //活动的Id
    private String activityId;
    //活动金额
    private Double activityMoney;

    //微信支付：微信标识
    //支付宝支付：支付宝标识
    private String payWay;

    //支付状态
    private String payStatus;
    private String serialid;
    //付款时间
    private Long payTime;
    //非车资费，每次的充值金额
    private double placeMoney;
    //vip费用，单位为元
    private double vipMoney;
}
