/*
 * Wraps an order summary, nested inside DataBean, in a response whose status fields come from
 * BaseStatus.
 */
package com.soldebex.app.user.businesscar.moudle;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BusinessHomeOrderInfoData  extends BaseStatus {

    public DataBean data;

    /**
     * DataBean is a non-static inner class, so each instance needs an enclosing
     * BusinessHomeOrderInfoData.
     */
    @Data
    public class DataBean {

        BusinessHomeOrderInfo orderInfo;


    }
}
