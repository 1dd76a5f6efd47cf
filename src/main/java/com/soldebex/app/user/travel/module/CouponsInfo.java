package com.soldebex.app.user.travel.module;

import java.io.Serializable;

import lombok.Data;

/**
 * A coupon as the backend lists it (coupon lists, the order's tabCouponList); passed between
 * screens as a Serializable extra. type 0 is a discount (data = the discount, max = its cap), other
 * types an amount in yuan (data) with a threshold rule1.
 */
@Data
public class CouponsInfo implements Serializable {

    String id;
    String couponName;
    String couponUseOrderType;
    int type;
    double data;
    double rule1;
    double max;
    String start;
    String end;
    String startStr;
    String endStr;
    String cityName;
    String ruleUrl;

}
