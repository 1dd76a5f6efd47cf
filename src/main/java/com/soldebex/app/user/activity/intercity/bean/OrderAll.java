/*
 * Wraps a list of Order summaries under data, extending BaseStatus, with equality that also takes
 * in the inherited fields.
 */
package com.soldebex.app.user.activity.intercity.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @desc   : 更多订单
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OrderAll extends BaseStatus{

    public DataBean data;

    @Data
    public class DataBean {

        /**
         * The fields here and in Order have no modifier, so code in other packages reaches them
         * only through the Lombok-generated getters and setters.
         */
        List<Order> orderList;

    }

    @Data
    public class Order {

        String date;
        String dateStr;
        String endAddress;
        String id;
        String orderStatus;
        String orderStatusStr;
        int orderType;
        String startAddress;
        String timeStr;
        int needSendLocation;    //是否需要发送定位
        int gotoPickUp;          //是否需要前往上车点
        String driverId;          //该行程指派的司机id
        int tab_order_type;
        int isOneKeyOrder;

    }
}
