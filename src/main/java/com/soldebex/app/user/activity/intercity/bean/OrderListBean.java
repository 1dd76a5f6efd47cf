/*
 * Describes one entry of an order list as plain fields, with display strings kept next to their
 * coded counterparts, such as orderStatus beside orderStatusStr and needPickup beside
 * needPickupStr. Lombok's @Data skips any method already written, so the hand-written getters and
 * setters below are the ones in use, while equals, hashCode and toString still come from Lombok.
 * Fields are public, so callers can also read and write them without the accessors.
 */
package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;

@Data
public class OrderListBean {

    /**
     * isGoodsOrder : 0
     * orderId : 1234567890
     * orderStatus : RECEIVED
     * startTimeStr : ming'tian
     * createTargetStr : string
     * personNum : 1
     * needPickupStr : string
     * sendAddress : string
     * driverClassDateStr : string
     * orderStatusStr : string
     * pickupAddress : string
     * journeyInterval : string
     * needPickup : 0
     * goodsNum : 0
     */

    public int isGoodsOrder;
    /**
     * Kept as a String even though the sample value is all digits, so it is held exactly as text
     * with no numeric range limit.
     */
    public String orderId;
    /**
     * Coded status, RECEIVED in the sample; orderStatusStr carries separate display text, and
     * nothing here keeps the two in step.
     */
    public String orderStatus;
    public String startTimeStr;
    public String createTargetStr;
    /**
     * Defaults to 0 when never set, as does every int field in this class.
     */
    public int personNum;
    public String needPickupStr;
    public String sendAddress;
    public String driverClassDateStr;
    public String orderStatusStr;
    public String pickupAddress;
    public String journeyInterval;
    /**
     * Numeric flag that sits beside needPickupStr; the sample shows 0, and this class gives its
     * values no meaning.
     */
    public int needPickup;
    public int goodsNum;

    /**
     * For an int field the bean pattern uses the get prefix, so this getter is getIsGoodsOrder
     * rather than an is-prefixed name.
     */
    public int getIsGoodsOrder() {
        return isGoodsOrder;
    }

    public void setIsGoodsOrder(int isGoodsOrder) {
        this.isGoodsOrder = isGoodsOrder;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getCreateTargetStr() {
        return createTargetStr;
    }

    public void setCreateTargetStr(String createTargetStr) {
        this.createTargetStr = createTargetStr;
    }

    public int getPersonNum() {
        return personNum;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public String getNeedPickupStr() {
        return needPickupStr;
    }

    public void setNeedPickupStr(String needPickupStr) {
        this.needPickupStr = needPickupStr;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getDriverClassDateStr() {
        return driverClassDateStr;
    }

    public void setDriverClassDateStr(String driverClassDateStr) {
        this.driverClassDateStr = driverClassDateStr;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public String getJourneyInterval() {
        return journeyInterval;
    }

    public void setJourneyInterval(String journeyInterval) {
        this.journeyInterval = journeyInterval;
    }

    public int getNeedPickup() {
        return needPickup;
    }

    public void setNeedPickup(int needPickup) {
        this.needPickup = needPickup;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }
}
