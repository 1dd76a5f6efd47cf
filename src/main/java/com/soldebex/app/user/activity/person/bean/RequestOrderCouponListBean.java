/*
 * Requests coupons from the travel getTodayCoupon endpoint for one user as a form post. DataBean
 * holds the returned coupons as a list of CouponsInfo.
 */
package com.soldebex.app.user.activity.person.bean;

import com.soldebex.app.user.travel.module.CouponsInfo;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestOrderCouponListBean implements IRequestType, IRequestApi {
    /**
     * The only field and the only constructor argument, sent as the uid form parameter.
     */
    private String uid;

    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/getTodayCoupon";
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }



    @Data
    public static class DataBean {
        public List<CouponsInfo> tabCouponList;
    }
}
