/*
 * Holds the details of one intercity order as a plain data holder. Lombok's @Data generates
 * getters, setters, equals, hashCode and toString over all fields, which are also public for
 * direct access.
 */
package com.soldebex.app.user.activity.intercity.bean;

import java.util.List;

import lombok.Data;

@Data
public class OrderInfoBean {

    public String journeyContent;
    public String note;
    public String addresseeUsername;
    public String orderId;
    public String firstArriveTime;
    public String endType;

    /**
     * This int field and the later ones start at 0 when never set, whereas String fields start at
     * null, so an unset value cannot be told apart from an explicit 0.
     */
    public int driverConfirmGoodsFlag;

    public String showRefundStatuts;

    // 订单状态
    public int orderStatus;

    public String startTimeStr;

    public String showEvalButton;

    public String refundStatus;

    public String payPersonTypeStr;

    public String[] seats;

    public String goodsWeight;

    public String journeyInterval;

    /**
     * Like the int fields, this long defaults to 0 when unset.
     */
    public long payOverTime ;

    public String showComplainButton;

    public String handleStatus;

    public String showPayOverTime;

    public String refundStatusStr;

    public String passengerList ;

    public String journeyTitle ;

    public int goodsNum ;

    // 货物名称
    public String goodsName ;

    public String showJourneyInterval ;

    // 是否为货物订单
    public int isGoodsOrder ;

    public String showCancelContent;

    public int tipAmount;

    public String getOnDateAndTime ;

    /**
     * The list is null until assigned, so callers need a null check before reading an element.
     */
    public List<Double> sendLocation ;

    public String goodsVolume ;

    // 是否为预约行程
    public int inAppointment ;

    public int personNum ;

    public List<Double> pickupLocation ;

    public String sendAddress ;

    public String boardingType;

    public int substitutionFlag;

    // 上车地点
    public String pickupAddress ;

    public String endTimeStr ;

    public String addresseeRealname ;

    public String showHandleStatus ;

    public String cancelReason;

    public String cancelTime;
}
