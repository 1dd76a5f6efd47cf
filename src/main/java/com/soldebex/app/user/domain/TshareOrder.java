/*
 * Holds one order as a plain mutable record with no behaviour of its own, and Lombok's @Data
 * supplies getters, setters, equals, hashCode and toString over every field. Point names, location
 * lists, times, distances, amount and status sit side by side with a block of send-related fields.
 */
package com.soldebex.app.user.domain;

import java.util.List;

import lombok.Data;

/**
 *
 * 订单对象
 *
 */
@Data
public class TshareOrder {

    private String id;

    private String orderIdentification;

    private String type;

    private String uid;

    private String carId;

    private String startPoint;

    private String startPointName;

    private List<Double> startPointLocation;

    private String endPoint;

    private String endPointName;

    private List<Double> endPointLocation;

    private String endPointReal;

    private String  endpointAddress;

    private String endPointRealName;

    private List<Double> endPointRealLocation;

    private String endPile;

    private String endPileReal;

    /**
     * Boxed Long, so an unset start or end time is null rather than 0.
     */
    private Long startTime;

    private Long endTime;

    private Double startDistance;

    private Double endDistance;

    private Double totalDistance;

    private Double orderAmount;

    private String orderStatus;

    private String needInsurance;

    private Long timestamp;

    private Long calTime;

    private String calReason;

    private String calReasonNote;

    private String evaluation;

    private String payId;

    private String invoiceId;

    private String invoiceApplyFlg;

    /**
     * Primitive, so unlike the boxed fields above it reads as 0 when never set, and a missing
     * value cannot be told apart from a real 0.
     */
    private int needSend;

    private String needPerson;

    private String needPersonPhone;

    private long needSendTime;

    private String needSendAddress;

    private List<Double> needSendLocation;

    private List<Double> needSendLocationReal;

    /**
     * These primitive long times likewise default to 0 instead of null.
     */
    private long sendHandlerTime;

    private long sendStartTime;

    private long sendEndTime;

    private int sendStatus;

    private String sendPointId;

    private String sendPersonId;

    private String sendPerson;

    private String sendPhone;

    /**
     * Primitive double, defaulting to 0.0 when unset.
     */
    private double sendMeterl;

    /******自动取消时间**/
    private Long autoCancelTime;

}
