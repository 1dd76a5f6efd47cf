/*
 * Wraps a paged order-list response: the BaseStatus part it extends and a data object holding the
 * orders and an end marker. equals and hashCode include the BaseStatus fields through callSuper =
 * true.
 */
package com.soldebex.app.user.activity.intercity.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class OrderWrapper extends BaseStatus{


    /**
     * data : {"isEnd":1,"orderList":[{"isGoodsOrder":0,"orderId":"1234567890","orderStatus":"RECEIVED","startTimeStr":"ming'tian","createTargetStr":"string","personNum":1,"needPickupStr":"string","sendAddress":"string","driverClassDateStr":"string","orderStatusStr":"string","pickupAddress":"string","journeyInterval":"string","needPickup":0,"goodsNum":0}]}
     */

    public DataBean data;

    /**
     * A non-static inner class, so each DataBean instance belongs to an enclosing OrderWrapper.
     */
    @Data
    public class DataBean {
        /**
         * isEnd : 1
         * orderList : [{"isGoodsOrder":0,"orderId":"1234567890","orderStatus":"RECEIVED","startTimeStr":"ming'tian","createTargetStr":"string","personNum":1,"needPickupStr":"string","sendAddress":"string","driverClassDateStr":"string","orderStatusStr":"string","pickupAddress":"string","journeyInterval":"string","needPickup":0,"goodsNum":0}]
         */

        public boolean isEnd;
        public List<OrderListBean> orderList;

        /**
         * Written by hand with the boolean is-prefix name, so Lombok generates no getter for isEnd
         * but still adds a setter for it.
         */
        public boolean isEnd() {
            return isEnd;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
        }
    }

    public DataBean getData() {
        return data;
    }
}
