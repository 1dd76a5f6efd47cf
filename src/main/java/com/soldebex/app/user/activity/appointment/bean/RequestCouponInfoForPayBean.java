/*
 * Describes a form-encoded request for coupon pricing at payment. DataBean holds payAmount and
 * discount as doubles, while the request itself sends its amounts as strings.
 */
package com.soldebex.app.user.activity.appointment.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestCouponInfoForPayBean implements IRequestType, IRequestApi {

    private String orderId;
    private String couponId;
    private String amount;
    private String plusAmount;

    /**
     * Leaves orderId null. The Lombok all-args constructor instead takes orderId first, then
     * couponId, amount and plusAmount.
     */
    public RequestCouponInfoForPayBean(String couponId,String amount,String plusAmount) {
        this.couponId = couponId;
        this.amount = amount;
        this.plusAmount = plusAmount;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/getCouponInfoForPay";
    }

    @Data
    public static class DataBean {

        public double payAmount;
        public double discount;

    }
}
