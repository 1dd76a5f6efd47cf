/*
 * Extends BaseStatus with an OrderAndCostBean as data; equality includes the inherited fields.
 */
package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @desc   : 订单详情bean
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OrderDetailWraper extends BaseStatus {

    public OrderAndCostBean data;



}
