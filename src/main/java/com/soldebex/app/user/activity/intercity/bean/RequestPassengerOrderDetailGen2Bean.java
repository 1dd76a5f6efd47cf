/*
 * Asks for one order's detail by posting orderId as a form field to the path getApi returns.
 * DataBean declares no fields, so it maps nothing from the reply by itself.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

/**
 * Detail of one intercity order: order, cost, driver, car and line.
 */
@Data
public class RequestPassengerOrderDetailGen2Bean implements IRequestType, IRequestApi {
    private String orderId;

    public RequestPassengerOrderDetailGen2Bean(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/pooling/order/getPassengerOrderDetailGen2";
    }

    @Data
    public static class DataBean {
    }
}
