/*
 * Requests the cancel tags; with no fields it sends an empty form to that endpoint, and its empty
 * DataBean holds nothing from the reply.
 */
package com.soldebex.app.user.travel.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

@Data
public class RequestCancelTagsBean implements IRequestType, IRequestApi {

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/getCancelTags";
    }

    @Data
    public static class DataBean {
    }
}
