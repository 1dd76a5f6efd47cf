/*
 * Holds one intercity line record: line and station names, pickup and send times and addresses,
 * two coordinate lists, a handling status, and the reason and time of an abnormal end and of a cal
 * outcome. All nineteen fields are public and also have hand-written accessors; because Lombok's
 * @Data skips methods that already exist, it only adds equals, hashCode and toString over every
 * field.
 */
package com.soldebex.app.user.activity.intercity.bean;

import java.util.List;

import lombok.Data;

@Data
public class LineInfoBeanX {

    /**
     * Every value, times included, is held as an unparsed string; no setter validates or converts
     * input, so null and empty strings pass through unchanged.
     */
    public String lineId;
    public String lineName;
    public String startStationName;
    public String endStationName;
    public String pickUpTime;
    public String sendTime;
    public String pickupAddress;
    public String sendAddress;
    /**
     * The show* strings are set independently of handleStatus and the abnormalEnd* and cal*
     * fields; nothing in this class derives one from another, so each must be set separately.
     */
    public String showAbnormalEndContent;
    public String showHandleStatus;
    public String boardingType;
    public String handleStatus;
    public String abnormalEndReason;
    public String abnormalEndTime;
    /**
     * The class never checks these lists' size or element order, so readers must agree with
     * whoever fills them on what each index holds.
     */
    public List<Double> pickupLocation;
    public List<Double> sendLocation;
    public String showCalEndContent;
    public String calReason;
    public String calTime;

    public void setAbnormalEndReason(String abnormalEndReason) {
        this.abnormalEndReason = abnormalEndReason;
    }

    public void setAbnormalEndTime(String abnormalEndTime) {
        this.abnormalEndTime = abnormalEndTime;
    }

    public void setBoardingType(String boardingType) {
        this.boardingType = boardingType;
    }

    public void setCalReason(String calReason) {
        this.calReason = calReason;
    }

    public void setCalTime(String calTime) {
        this.calTime = calTime;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }

    public void setHandleStatus(String handleStatus) {
        this.handleStatus = handleStatus;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setPickUpTime(String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getPickupLocation; setSendLocation behaves the same way.
     */
    public void setPickupLocation(List<Double> pickupLocation) {
        this.pickupLocation = pickupLocation;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setSendLocation(List<Double> sendLocation) {
        this.sendLocation = sendLocation;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setShowAbnormalEndContent(String showAbnormalEndContent) {
        this.showAbnormalEndContent = showAbnormalEndContent;
    }

    public void setShowCalEndContent(String showCalEndContent) {
        this.showCalEndContent = showCalEndContent;
    }

    public void setShowHandleStatus(String showHandleStatus) {
        this.showHandleStatus = showHandleStatus;
    }

    public void setStartStationName(String startStationName) {
        this.startStationName = startStationName;
    }

    public String getLineId() {
        return lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public String getStartStationName() {
        return startStationName;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public String getPickUpTime() {
        return pickUpTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getShowAbnormalEndContent() {
        return showAbnormalEndContent;
    }

    public String getShowHandleStatus() {
        return showHandleStatus;
    }

    public String getBoardingType() {
        return boardingType;
    }

    public String getHandleStatus() {
        return handleStatus;
    }

    public String getAbnormalEndReason() {
        return abnormalEndReason;
    }

    public String getAbnormalEndTime() {
        return abnormalEndTime;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this object's state and
     * its equals and hashCode results.
     */
    public List<Double> getPickupLocation() {
        return pickupLocation;
    }

    public List<Double> getSendLocation() {
        return sendLocation;
    }

    public String getShowCalEndContent() {
        return showCalEndContent;
    }

    public String getCalReason() {
        return calReason;
    }

    public String getCalTime() {
        return calTime;
    }
}
