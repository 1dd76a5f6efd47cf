/*
 * Builds the form request that shares the travel of one intercity pooling order, identified only
 * by the order id given to the constructor and posted to the shareTravel path.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

public class RequestIntercityShareTravelBean implements IRequestType, IRequestApi {

    private String orderId;

    public RequestIntercityShareTravelBean(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/pooling/orderExtra/shareTravel";
    }

    @Data
    public static class DataBean {
    }
}
