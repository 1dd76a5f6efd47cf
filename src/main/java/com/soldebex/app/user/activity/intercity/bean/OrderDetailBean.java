/*
 * Groups an order's info with its driver, car and station list, each kept as a separate bean.
 */
package com.soldebex.app.user.activity.intercity.bean;

import java.util.List;

import lombok.Data;

/**
 * @desc   : 订单详情实体类
 */
@Data
public class OrderDetailBean {

    public OrderInfoBean orderInfo;
    public DriverInfoBean driverInfo;
    public CarInfoBean carInfo;
    public List<StationListBean> stationList;

}
