/*
 * Same shape as the travel insertPolice request but aimed at the pooling order path. getBodyType
 * makes the client send a form body.
 */
package com.soldebex.app.user.activity.home.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Arguments run orderId, lon, lat, matching the field declaration order.
 */
@AllArgsConstructor
@Data
public class RequestIntercityInsertpoliceBean implements IRequestType, IRequestApi {

    private String orderId;

    private String lon;

    private String lat;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/pooling/orderExtra/insertPolice";
    }

    @NoArgsConstructor
    @Data
    public static class DataBean{

    }

}
