/*
 * Describes a request for one order's status. The orderId field is sent as a form body to the path
 * that getApi returns. The nested DataBean gives the shape that the status reply is read into.
 */
package com.soldebex.app.user.activity.home.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString. With AllArgsConstructor, the only
 * constructor takes orderId, so this class has no no-argument constructor.
 */
@Data
@AllArgsConstructor
public class RequestOrderStatusBean implements IRequestType, IRequestApi {
    private String  orderId;

    /**
     * FORM makes the HTTP library send the fields as form parameters rather than as a JSON body.
     */
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/queryOrderStatus";
    }

    /**
     * DataBean is never sent with the request. Its field names, underscores included, are mapped
     * by name, so renaming one stops that reply key from filling it. Fields typed Object accept
     * whatever JSON shape arrives.
     */
    @Data
    public static class DataBean {

        private String orderId;
        private String passenger_id;
        private String driver_id;
        private Object substitutionUsername;
        private Object substitutionRealname;
        private int substitutionFlag;
        private String carGroupId;
        private String car_authid;
        private String start_poinit;
        private Object start_poinit_real;
        private String end_point;
        private Object end_point_real;
        private int nationCode;
        private String nationName;
        private List<Double> start_poinit_location;
        private List<Double> end_point_location;
        private Object start_poinit_location_real;
        private Object end_point_location_real;
        private long start_time;
        private long end_time;
        private int order_type;
        private int order_type2;
        private int cancelPeople;
        private int endPeople;
        private Object forceEndNote;
        private long orderAssignTime;
        private long driverArriveTime;
        private Object driverArriveLocation;
        private int order_status;
        private int gotoPickUp;
        private long appointment_time;
        private long timestamp;
        private long cal_time;
        private Object pay_id;
        private String driverType;
        private int isOneKeyOrder;
        private int isChangeEnd;
        private String takeOrderType;
        private String autoCancelTime;
        private int cancelResponsibility;
        private long updateTime;
        private int sendByQRCode;
        private String gaodeCity;
        private String createPhoneType;
        private int dispatchEstimateTime;
        private int changeEndCount;
    }
}
