/*
 * Cancellation-charge response: inherited status fields plus a DataBean with the order id and
 * takeOffMoney amount.
 */
package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality includes the inherited status fields because of callSuper = true.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CancelOrderMoneyWraper extends BaseStatus {


    /**
     * data : {"orderId":"70491645106732544","takeOffMoney":4.96}
     */

    public DataBean data;

    @Data
    public class DataBean {

        /**
         * orderId : 70491645106732544
         * takeOffMoney : 4.96
         */

        public String orderId;
        public double takeOffMoney;

    }
}
