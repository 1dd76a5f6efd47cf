/*
 * Describes one order-creation request for the EasyHttp client: the field values, set through
 * Lombok-generated setters, are sent as form parameters, and the flag given to the constructor
 * picks which of two endpoints receives them.
 */
package com.soldebex.app.user.activity.home.bean;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.Serializable;

import lombok.Data;

@Data
public class RequestCreateOrderBean implements IRequestType, IRequestApi, Serializable {
    /**
     * Marked ignored so the flag only steers getApi and is not sent as a request parameter.
     */
    @HttpIgnore
    private boolean isSelectNow;

    private String order_identification;
    private String start_poinit;
    private String originPoiId;
    private String originPoiName;
    private String start_poinit_location_lat;
    private String start_poinit_location_lon;
    private String end_point;
    private String destPoiId;
    private String destPoiName;
    private String end_point_location_lat;
    private String end_point_location_lon;
    private String appointment_time;
    private String carGroupId;
    private String nationName;
    private String exp_mileage;
    private String exp_time;
    private String order_type2;
    private String substitutionUsername;
    private String substitutionRealname;
    private String substitutionFlag;
    private String isOneKeyOrder;
    private String carGroupIdList;
    private String gaodeCity;
    private String deviceCode;
    private String tipAmount;
    private String banDriverId;
    private String dabiaoFlag;
    private String alternateDriverIds;
    private String delayTime;
    private String start_poinit_poiid;
    private String end_point_poiid;
    private String station;
    private String flightNo;


    /**
     * This is the only constructor, so the endpoint choice is fixed when the bean is built, and
     * every other field stays null until set.
     */
    public RequestCreateOrderBean(boolean isSelectNow) {
        this.isSelectNow = isSelectNow;
    }

    @Override
    public BodyType getBodyType() {
        // With a form body, each field name becomes a parameter key, so renaming a field changes
        // what is sent.
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        // True gives createDispatchOrder; false gives createOrder.
        return isSelectNow ? "/rest/api/travel/mobile/createDispatchOrder" : "/rest/api/travel/mobile/createOrder";
    }

    /**
     * Nested holder for a single orderId string, with Lombok accessors.
     */
    @Data
    public static class DataBean {

        private String orderId;

    }

}
