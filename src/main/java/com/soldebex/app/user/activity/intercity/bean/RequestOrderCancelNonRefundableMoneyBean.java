/*
 * Requests, for one order id, the amount that is not refunded if that intercity pooling order is
 * cancelled, posting the id as a form field.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

public class RequestOrderCancelNonRefundableMoneyBean implements IRequestType, IRequestApi {

    private String orderId;

    public RequestOrderCancelNonRefundableMoneyBean(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/pooling/order/getOrderCancelNonRefundableMoney";
    }

    @Data
    public static class DataBean {
    }
}
