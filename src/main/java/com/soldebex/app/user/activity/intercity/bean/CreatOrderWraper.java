package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Answer of createOrderRuizhi / createOrderRuizhiAppointment: the new order's id and what is left
 * to pay.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CreatOrderWraper extends BaseStatus {

    DataBean data;

    @Data
    public class DataBean {
        String orderId;
        /**
         * payAmount is a double, so amounts such as 0.1 are held only approximately.
         */
        double payAmount;
    }
}
