/*
 * Cost detail for a trip order, split into line, passenger and cost sections, each mapped from a
 * nested JSON object as the sample shows.
 */
package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;

@Data
public class CostDetailBean {

    /**
     * lineInfo : {"orderId":"70031367431200768","orderNumber":"B1483933983330119680","lineName":"豫环路1号(海上世界观光廊) - 顺德北","getOnDesc":"海上世界购物公园","getOffDesc":"珠江新城 · 海逸酒店","setOutDate":"2023-07-26 20:00","isShowOffLineMap":1}
     * passengerInfo : {"passengerNumber":"1","passengerList":[...]}
     * costInfo : {"disCountInfo":null,"payAmount":15,"showRefundInfo":"暂无","refundCountInfo":null,"showHandleStatus":1,"showAbnormalEndContent":false,"costItemList":[{"key":"原价费用","value":"15元"},{"key":"乘客位置加价","value":"0元"},{"key":"实际支付","value":"15元","bold":1}]}
     */

    public LineInfoBeanX lineInfo;
    public PassengerInfoBean passengerInfo;
    /**
     * Holds the pay amount, refund info and the fee breakdown rows.
     */
    public CostInfoBean costInfo;



}
