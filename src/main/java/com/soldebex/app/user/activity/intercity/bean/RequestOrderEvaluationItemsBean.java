/*
 * Asks the pooling service for the order evaluation items; the class has no fields, so the form
 * body carries no parameters.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

public class RequestOrderEvaluationItemsBean implements IRequestType, IRequestApi {

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/pooling/order/getOrderEvaluationItems";
    }

    @Data
    public static class DataBean {
    }
}
