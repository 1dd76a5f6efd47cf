/*
 * Describes the request for coupons filtered by type on the user coupon path, sent form-encoded
 * with uid, type and target supplying the parameters.
 */
package com.soldebex.app.user.fragment.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

@Data
public class RequestTypeCouponBean implements IRequestType, IRequestApi {

    private String uid;
    private String type;
    private String target;

    public RequestTypeCouponBean() {
    }

    /**
     * HistoryCouponFragment passes type "0" and its couponType value (1 or 2) as target.
     */
    public RequestTypeCouponBean(String uid, String type, String target) {
        this.uid=uid;
        this.type=type;
        this.target=target;
    }

    //收发数据类型
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/getAllCouponByType";
    }

}
