/*
 * Submits an evaluation for an intercity pooling order: the constructor fixes the order id,
 * evaluation text and tag list, which are posted as form fields to the evaluateOrder path.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

public class RequestIntercityEvaluateOrderBean implements IRequestType, IRequestApi {

    private String orderId;
    private String evaluation;
    /**
     * The tag list travels as a single string, so any joining of several tags must happen before
     * construction.
     */
    private String evaluationTagList;

    public RequestIntercityEvaluateOrderBean(String orderId, String evaluation, String evaluationTagList) {
        this.orderId = orderId;
        this.evaluation = evaluation;
        this.evaluationTagList = evaluationTagList;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/pooling/order/evaluateOrder";
    }

    @Data
    public static class DataBean {
    }
}
