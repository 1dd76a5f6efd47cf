/*
 * Builds the form request that asks for an order's track by its id; DataBean declares no fields,
 * so nothing from the reply is mapped.
 */
package com.soldebex.app.user.travel.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

@Data
public class RequestOrderTrackBean implements IRequestType, IRequestApi {
    private String orderId;
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    public RequestOrderTrackBean(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/getOrderTrack";
    }

    @Data
    public static class DataBean {

    }
}
