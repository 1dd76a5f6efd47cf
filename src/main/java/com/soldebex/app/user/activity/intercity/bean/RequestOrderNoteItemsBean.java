/*
 * Describes a form-encoded POST to the order-note-items endpoint: the request library takes the
 * path from getApi and the body type from getBodyType, and sends isGoodsOrder as the only form
 * parameter.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

/**
 * The note items a passenger (isGoodsOrder "0") or a parcel order ("1") may add.
 */
@Data
public class RequestOrderNoteItemsBean implements IRequestType, IRequestApi {
    private String isGoodsOrder;

    public RequestOrderNoteItemsBean(String isGoodsOrder) {
        this.isGoodsOrder = isGoodsOrder;
    }

    @Override
    public BodyType getBodyType() {
        // FORM makes the fields go as key=value pairs rather than as a JSON body.
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/pooling/order/getOrderNoteItems";
    }

    @Data
    public static class DataBean {
    }
}
