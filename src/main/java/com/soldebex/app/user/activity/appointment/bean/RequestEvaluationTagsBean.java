/*
 * Describes a form-encoded request for evaluation tags that sends no fields of its own. Its
 * DataBean declares no fields, so it holds nothing from a reply.
 */
package com.soldebex.app.user.activity.appointment.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

@Data
public class RequestEvaluationTagsBean implements IRequestType, IRequestApi {
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/getEvaluationTags";
    }

    @Data
    public static class DataBean {


    }
}
