/*
 * Describes one order-creation request for the HTTP client. Lombok's @Data generates the accessors
 * for the fields that hold the order's values, getApi supplies the endpoint path, and getBodyType
 * tells the client how to encode those fields in the body.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

@Data
public class RequestCreateOrderRuiZhiAppointmentBean implements IRequestType, IRequestApi {

    /**
     * Every field is a String, so the caller must format numbers, coordinates, flags and amounts
     * as text before setting them.
     */
    private String seats;
    private String contactsIds;
    private String addresseeRealname;
    private String addresseeUsername;
    private String appointmentTime;
    private String couponId;
    private String discount;
    private String endStationId;
    private String endStationNum;
    private String goodsName;
    private String goodsVolume;
    private String goodsWeight;
    private String isGoodsOrder;
    private String lineId;
    private String needPickup;
    private String pickupAddress;
    private String pickupAreaId;
    private String pickupLat;
    private String pickupLng;
    private String pickupCost;
    private String needSend;
    private String sendAddress;
    private String sendLat;
    private String sendLng;
    private String sendAreaId;
    private String sendCost;
    private String note;
    private String orderAmount;
    private String orderIdentification;
    private String payAmount;
    private String personNum;
    private String startStationId;
    private String startStationNum;
    private String substitutionFlag;
    private String substitutionUsername;
    private String substitutionRealname;
    private String tipAmount;
    private String seatCost;


    @Override
    public BodyType getBodyType() {
        // FORM sends the fields as form parameters rather than a JSON body.
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        // A relative path; the host configured on the HTTP client supplies the rest of the URL.
        return "/rest/api/pooling/order/createOrderRuizhiAppointment";
    }

    @Data
    public static class DataBean {

    }

}
