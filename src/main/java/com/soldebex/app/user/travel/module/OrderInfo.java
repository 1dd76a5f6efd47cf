/*
 * Holds the data of one travel order as a plain serializable bean: Lombok's @Data generates a
 * getter and setter for every field, plus equals, hashCode and toString over all fields, and the
 * class has no logic of its own.
 */
package com.soldebex.app.user.travel.module;

import com.soldebex.app.user.bean.StatusBean;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

/**
 * Accessor names come straight from field names, so order_id yields getOrder_id and setOrder_id,
 * and renaming a field renames its accessors for every caller.
 */
@Data
public class OrderInfo implements Serializable {
    private String id;
    private String order_id;
    private String start_poinit;
    /**
     * Primitive numeric fields default to 0, so an unset time, count or flag cannot be told apart
     * from a real zero.
     */
    private long timestamp;
    private long start_time;
    /**
     * The class fixes neither the length nor the coordinate order of location arrays; generated
     * setters keep the caller's array reference, while equals and hashCode compare array contents.
     */
    private double[] start_poinit_location;
    // 实时上车点的位置
    private double[] start_poinit_location_real;
    private long appointment_time;
    private long show_time;
    private long virtualNumberTime;
    private long imNumberTime;
    private int substitutionFlag;   //代叫服务 标识
    private String airFrom;
    private String airTo;
    private int appTimeMinute;
    private long autoCancelTime;
    private int cal_reason;
    private String cal_reason_note;
    private long cal_time;
    private int cancelPeople;
    private int cancelResponsibility;
    private String carGroupId;
    /**
     * List fields stay null until set, since nothing here initializes them.
     */
    private ArrayList<String> carGroupIdList;
    private ArrayList<String> carGroupNameList;  // 派单车型包
    private String car_authid;
    private int complaintCollectionFlag;
    private String complaintContentForCar;
    private String complaintContentForDriver;
    private String complaintContentForTravel;
    private int complaintStatus;
    private String complaintTagListForCar;      //  车辆投诉标签
    private String complaintTagListForDriver;   // 司机投诉标签
    private String complaintTagListForTravel;   // 行程投诉标签
    private long complaintTime;
    private int dabiaoFlag;
    private long delayTime;
    private double[] driverArriveLocation;
    private long driverArriveTime;
    private String driverType;
    private long driverWaitOverMinute;
    private long driverWaitTime;
    private String driver_id;
    private String end_point;
    private double[] end_point_location;
    // 实时订单终点的位置
    private double[] end_point_location_real;
    private String end_point_real;
    private long end_time;
    private int evaluation;
    private int evaluationCollectionFlag;
    private ArrayList<String> evaluationTagList;
    private double exp_amount;
    private int exp_mileage;
    private int exp_mileage2;
    private ExpPayInfo expPayInfo;
    private int exp_time;
    private int exp_time2;
    private String flightNo;
    private int gotoPickUp;
    private int invoice_apply_flg;
    private String invoice_id;
    private int isChangeEnd;
    private int isOneKeyOrder;
    private int isPayByRecharge;
    private long nationCode;
    private String nationName;
    private int needManDo;
    private int oneKeyOrderHasTaxi;
    private String orderAssignDriverId;
    private String orderAssignRuleId;
    private long orderAssignTime;
    private int orderCollectionFlag;
    private String order_identification;
    private int order_status;
    private int order_type;
    private int order_type2;
    private String passenger_id;
    private String pay_id;
    private int pay_way;
    private long planeEndTime;
    private int planeStartTime;
    private String schema;
    private int sendMessageForPay;
    private int send_status;
    private int smsStartFlag;
    private String start_poinit_real;
    private String station;
    private String substitutionRealname;
    private String substitutionUsername;
    private String takeOrderType;
    private double tipAmount;
    private int total_distance;
    private int total_distance2;
    private long updateTime;
    private StatusBean updateTimeList;
    private String virtualNumber;
    private String virtualNumber2;
    private int virtualNumberFlag;
    private int virtualNumberFlag2;
    private String virtualNumberMappingId;
    private String virtualNumberMappingId2;
    private long virtualNumberTime2;
    private long wait_max_minute;
    private int noResponCancelOrderNum;
    private String orderTypeStr;
    /**
     * The text fields are stored independently of order_status and order_type, and nothing here
     * keeps them in step when those codes change.
     */
    private String order_status_text;
    private String psgComplaintId;
}
