/*
 * Has no fields, so the form POST to the cancel-reason path carries no parameters of its own and
 * the path alone selects the answer.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

/**
 * The cancel reasons and retention words for intercity orders.
 */
@Data
public class RequestPoolingPassengerCancelReasonListBean implements IRequestType, IRequestApi {

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/pooling/order/getPassengerCancelReasonList";
    }

    @Data
    public static class DataBean {
    }
}
