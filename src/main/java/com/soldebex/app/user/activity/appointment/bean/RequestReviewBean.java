/*
 * Describes a form-encoded request that submits a user's evaluation and tags for an order.
 * DataBean declares no fields.
 */
package com.soldebex.app.user.activity.appointment.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestReviewBean implements IRequestType, IRequestApi {
    /**
     * The all-args constructor takes order_id, evaluation and tags in this declared order.
     */
    private String order_id;
    private String evaluation;
    private String tags;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/setUserEvaluation";
    }

    @Data
    public static class DataBean {

    }
}
