/*
 * Status response whose data bundles car, cost, driver, line and order details.
 */
package com.soldebex.app.user.travel.module;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality and hash codes also include the fields inherited from BaseStatus, through callSuper.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class InterPassengerOrderDetailGen2 extends BaseStatus {

    DataBean data;

    @Data
    public class DataBean {

        InterCarInfo carInfo;
        InterCostInfo costInfo;
        InterDriverInfo driverInfo;
        InterLineInfo lineInfo;
        InterOrderInfo orderInfo;

    }
}
