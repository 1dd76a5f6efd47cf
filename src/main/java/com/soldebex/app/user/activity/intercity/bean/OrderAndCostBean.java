/*
 * Pairs an order's detail with its cost detail and a cash amount.
 */
package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;

/**
 * @desc   : 订单及费用明细类
 */
@Data
public class OrderAndCostBean {

    public double cash;
    public OrderDetailBean orderDetail;
    public CostDetailBean costDetail;


}
