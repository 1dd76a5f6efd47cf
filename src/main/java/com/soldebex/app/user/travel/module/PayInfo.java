package com.soldebex.app.user.travel.module;

import java.util.Map;

import lombok.Data;

/**
 * 行程支付详情
 */

@Data
public class PayInfo {
    private Map<String,Object> info;        //第三方支付的 info （信息）
    private double cash_amount;             //用户需要支付的金额
    private String changePriceDate;         //改价日期
    private String changePriceFlag;         //改价标识
    private String changePriceNote;         //改价备注
    private String changePricePerson;       //改价人

    private String chargeId;                //计费包 Id
    private String coupon_id;               //优惠券
    private double discount;                //优惠金额或折扣金额
    private String driverType;              //司机类型
    private String driver_id;               //接单司机 Id
    private int driver_paystatus;           // 司机支付状态
    private String id;
    private int miniPayFlag;                //小程序支付
    private int nationCode;                 //国际电话区号
    private String nationName;              //国际电话区号名称
    /**
     * Amounts are held as double, so sums and comparisons of these fields can carry binary
     * rounding error.
     */
    private double old_order_amount;        //系统计算原本的费用
    private double order_amount;            //总费用
    private String order_id;                //行程 Id
    private String payFrom;
    /**
     * Declared as long, so the counter does not wrap at the int limit.
     */
    private long payMethodCallTime;         //支付方式 调用次数统计
    private int payNoticeWay;               //支付通知方式
    private double pay_amount;              //实际支付费用
    private int pay_distinguish;            //订单类别标识（订单付款类型）
    private int pay_status;                 //乘客支付状态
    private long pay_time;                  //乘客支付时间
    private int pay_way;                    //支付方式
    private double plusAmount;              //补充金额
    private String schema;
    private String serialid;                //支付流水号
    private double tipAmount;               //小费
    private double travelAmount;            //费用
    private String uid;
}
