/*
 * Describes a request with no fields to the journey-status order check endpoint, sent
 * form-encoded; its DataBean is empty.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

@Data
public class RequestCheckJourneyStatusHaveOrderBean implements IRequestType, IRequestApi {


    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }


    @Override
    public String getApi() {
        return "/rest/api/pooling/order/checkJourneyStatusHaveOrder";
    }


    /**
     * Declares no fields to hold response data.
     */
    @Data
    public static class DataBean {

    }
}
