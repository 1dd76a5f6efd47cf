/*
 * Form-encoded request for the HTTP client. getApi gives the relative path, and the three string
 * fields hold the values.
 */
package com.soldebex.app.user.activity.home.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Constructor arguments follow field order: orderId, then lon, then lat. Both coordinates are
 * strings, so swapping them still compiles.
 */
@AllArgsConstructor
@Data
public class RequestInsertPoliceBean implements IRequestType, IRequestApi {

    private String orderId;

    private String lon;

    private String lat;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/insertPolice";
    }

    @NoArgsConstructor
    @Data
    public static class DataBean{

    }

}
