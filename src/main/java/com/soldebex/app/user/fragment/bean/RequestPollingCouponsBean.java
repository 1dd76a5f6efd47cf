/*
 * Describes the request for the pooling coupon list, sent form-encoded with uid, type and target
 * supplying the parameters. The reply's data maps onto DataBean, whose couponList
 * HistoryCouponFragment reads when its couponType is 3.
 */
package com.soldebex.app.user.fragment.bean;

import com.soldebex.app.user.travel.module.CouponsInfo;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class RequestPollingCouponsBean implements IRequestType, IRequestApi {
    private String uid;
    private String type;
    private String target;

    public RequestPollingCouponsBean() {
    }

    public RequestPollingCouponsBean(String uid) {

        this.uid = uid;
    }
    /**
     * HistoryCouponFragment uses this form with type "2", so target stays null.
     */
    public RequestPollingCouponsBean(String uid, String type) {

        this.uid = uid;
        this.type = type;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/pooling/coupons/getCoupons";
    }


    @NoArgsConstructor
    @Data
    public static class DataBean {

        public List<CouponsInfo> couponList;
    }
}
