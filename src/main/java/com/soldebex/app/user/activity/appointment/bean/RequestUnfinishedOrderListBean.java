/*
 * Describes a form-encoded request for the unfinished order list: getApi supplies the endpoint
 * path, getBodyType selects form encoding, and orderType is the single request field, with
 * accessors generated by Lombok.
 */
package com.soldebex.app.user.activity.appointment.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

/**
 * @Description: To query the data list of unfinished orders
 */

@Data
public class RequestUnfinishedOrderListBean implements IRequestType, IRequestApi {

    private String orderType;

    @Data
    public static class DataBean {

    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/getUnfinishedOrderList";
    }
}
