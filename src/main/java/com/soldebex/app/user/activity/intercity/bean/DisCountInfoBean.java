package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;

/**
 * @Package: com.soldebex.app.user.activity.intercity.bean
 * @ClassName: DisCountInfoBean
 */
@Data
public class DisCountInfoBean {
    /**
     * disCountTitle : 普通乘车优惠
     * disCountMoney : 1.0
     * showDiscountInfo : false
     */

    public String disCountTitle;
    public double disCountMoney;
    /**
     * showDiscountInfo is a String holding "false" or "true", not a boolean, so compare the text.
     */
    public String showDiscountInfo;
}
