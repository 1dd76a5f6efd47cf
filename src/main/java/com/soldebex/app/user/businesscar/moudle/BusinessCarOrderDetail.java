/*
 * Holds the details of one business car order: addresses, time strings, cost items and amounts,
 * with Lombok generating accessors, toString, and equals and hashCode from every field.
 */
package com.soldebex.app.user.businesscar.moudle;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 商旅车订单详情的实体
 */

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class BusinessCarOrderDetail {

    String carGroupId;
    List<BusinessCarCost> costList;
    String endAddress;
    String endTimeStr;
    String startAddress;
    String startTimeStr;
    double totalAmount;
    String valuationId;
    String changePriceFlag;//是否是改价
    double old_order_amount;
}
