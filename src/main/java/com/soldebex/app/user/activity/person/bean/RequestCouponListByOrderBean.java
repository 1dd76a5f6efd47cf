/*
 * Request for the coupons that apply to one order. It is sent as a form body to the coupon
 * endpoint, with orderId as its only field.
 */
package com.soldebex.app.user.activity.person.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 按订单获取优惠券列表
 * 请求参数:
 * String  orderId	订单Id
 */
@EqualsAndHashCode
@Data
public class RequestCouponListByOrderBean implements IRequestType, IRequestApi {
    /**
     * orderId	订单Id
     */
    private String orderId;

    /**
     * The caller must supply the order id here, as no other constructor is declared.
     */
    public RequestCouponListByOrderBean(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/coupon/getCouponListByOrder";
    }
}
