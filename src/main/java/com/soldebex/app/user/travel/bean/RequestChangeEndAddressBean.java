/*
 * Sends a new trip destination for one order (coordinates, address text and point of interest) as
 * form parameters to the change-end-address endpoint.
 */
package com.soldebex.app.user.travel.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Only the all-args constructor exists, so callers pass all six values in field order, lat first
 * and poiName last.
 */
@Data
@AllArgsConstructor
public class RequestChangeEndAddressBean implements IRequestType, IRequestApi {
    private String lat;
    private String lon;
    private String endAddress;
    private String orderId;
    private String poiId;
    private String poiName;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/changeEndAddress";
    }

    @Data
    public static class DataBean {
    }
}
