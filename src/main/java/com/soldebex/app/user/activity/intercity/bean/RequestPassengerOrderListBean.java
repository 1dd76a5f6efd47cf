/*
 * Requests one page of orders by sending type and pageNo as form fields to the order-list path.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

/**
 * One page of the passenger's intercity orders of one type.
 */
@Data
public class RequestPassengerOrderListBean implements IRequestType, IRequestApi {
    private String type;
    /**
     * pageNo is a String and is sent exactly as given, so the caller decides how pages are
     * numbered.
     */
    private String pageNo;

    public RequestPassengerOrderListBean(String type, String pageNo) {
        this.type = type;
        this.pageNo = pageNo;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/pooling/order/getPassengerOrderList";
    }

    @Data
    public static class DataBean {
    }
}
