/*
 * Holds the form parameters for looking up a pooling line from pickup and drop-off addresses,
 * coordinates and station ids; Lombok setters fill them before posting to
 * getLineInfoByAddressGen2.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

@Data
public class RequestLineInfoByAddressGen2Bean implements IRequestType, IRequestApi {

    private String endStationId;
    private String lineId;
    private String pickupAddress;
    /**
     * Coordinates are kept as strings and sent exactly as given.
     */
    private String pickupLat;
    private String pickupLng;
    private String sendAddress;
    private String sendLat;
    private String sendLng;
    private String startStationId;
    private String type;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/pooling/line/getLineInfoByAddressGen2";
    }

    @Data
    public static class DataBean {
    }
}
