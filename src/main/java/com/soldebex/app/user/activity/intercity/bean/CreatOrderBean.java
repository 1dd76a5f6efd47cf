/*
 * Holds the user's choices while an intercity order is built up step by step: start and end
 * stations with their prices and coordinates, the chosen class (班次) with its times and seat cost,
 * the passenger count, a substitute booker, and goods-shipment details. Screens fill it through
 * plain setters and read it back through getters, and because it is Serializable it can be passed
 * between screens as one object. Three reset methods clear nested slices of state: clearEndData
 * clears the destination plus everything clearClassData clears, and that in turn includes the
 * passenger count that clearPeopleCountData clears. None of the three touches the start-station
 * fields (name, number, ID, price, coordinates, area), the goods fields or the addressee fields.
 */
package com.soldebex.app.user.activity.intercity.bean;

import java.io.Serializable;

/**
 * 点击订单流程下单的时候的中间对象
 * 用来存储用户的选择
 */

public class CreatOrderBean implements Serializable {

    /**
     * Puts the destination back to the field initializers' values, including -1 for endStationNum.
     * It also clears the class choice and the passenger count, so no class data from the previous
     * destination remains after the end point changes. It zeroes endSelectLat and endSelectLng but
     * leaves the endSelectPosition pair as it is.
     */
    public void clearEndData() {
        endStationName = "";
        endStationNum = -1;
        endStationID = "";
        endPrice = 0;
        endLat = 0;
        endLng = 0;
        endAreaId = "";
        endArea = "";
        classId = "";
        startTime = "";
        endTime = "";
        seatCost = 0;
        personNum = 0;
        endSelectLat = 0;
        endSelectLng = 0;
        slectedClassTime = "";
    }


    /**
     * Clears only the chosen class (ID, times, seat cost, displayed time) and the passenger count,
     * and leaves both stations in place.
     */
    public void clearClassData() {
        classId = "";
        startTime = "";
        endTime = "";
        seatCost = 0;
        personNum = 0;
        slectedClassTime = "";
    }

    /**
     * Follows the field's convention, 0 for a passenger order and 1 for a goods order; a new
     * object returns 0.
     */
    public int getIsGoodsOrder() {
        return isGoodsOrder;
    }

    public void setIsGoodsOrder(int isGoodsOrder) {
        this.isGoodsOrder = isGoodsOrder;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getGoodsVolume() {
        return goodsVolume;
    }

    public void setGoodsVolume(String goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

    public String getAddresseeUserNumber() {
        return addresseeUserNumber;
    }

    public void setAddresseeUserNumber(String addresseeUserNumber) {
        this.addresseeUserNumber = addresseeUserNumber;
    }

    public String getSlectedClassTime() {
        return slectedClassTime;
    }

    public void setSlectedClassTime(String slectedClassTime) {
        this.slectedClassTime = slectedClassTime;
    }

    public double getStartSelectPositionLat() {
        return startSelectPositionLat;
    }

    public void setStartSelectPositionLat(double startSelectPositionLat) {
        this.startSelectPositionLat = startSelectPositionLat;
    }

    public double getStartSelectPositionLng() {
        return startSelectPositionLng;
    }

    public void setStartSelectPositionLng(double startSelectPositionLng) {
        this.startSelectPositionLng = startSelectPositionLng;
    }

    public double getEndSelectPositionLat() {
        return endSelectPositionLat;
    }

    public void setEndSelectPositionLat(double endSelectPositionLat) {
        this.endSelectPositionLat = endSelectPositionLat;
    }

    public double getEndSelectPositionLng() {
        return endSelectPositionLng;
    }

    public void setEndSelectPositionLng(double endSelectPositionLng) {
        this.endSelectPositionLng = endSelectPositionLng;
    }

    /**
     * Narrowest of the three resets: it zeroes personNum only and keeps the selected class and
     * both stations.
     */
    public void clearPeopleCountData() {
        personNum = 0;
    }

    public double getEndSelectLat() {
        return endSelectLat;
    }

    public void setEndSelectLat(double endSelectLat) {
        this.endSelectLat = endSelectLat;
    }

    public double getEndSelectLng() {
        return endSelectLng;
    }

    public void setEndSelectLng(double endSelectLng) {
        this.endSelectLng = endSelectLng;
    }


    private String lineId = ""; // 如果是从多趟的界面进入下单
    private String startStationName = "";//选定的 开始站点 的名字
    /**
     * Starts at 1, and no reset method changes it, unlike endStationNum.
     */
    private long startStationNum = 1;// 开始 站点的编号
    private String startStationID = "";// 开始站点的ID
    private double startPrice = 0;// 开始地点的费用
    private double startLat = 0, startLng = 0; // 开始地点的经纬度
    private String startAreaId = "";// 开始地点所在的区域ID
    private String startArea = ""; // 开始地点所在的街道



    private String endStationName = ""; // 结束地点的名称
    /**
     * -1 is both the initial value and the value clearEndData restores, so it stands for an end
     * station that has not been chosen yet.
     */
    private long endStationNum = -1; // 结束地点的编号
    private String endStationID = ""; // 结束地点的id
    private double endPrice = 0;// 结束的费用
    private double endLat = 0, endLng = 0; // 结束地点的经纬度
    private String endAreaId = ""; // 结束地点 的 区 信息
    private String endArea = ""; // 结束地点的 街道 信息

    private String classId = ""; //班次Id
    private String startTime = "";// 班次的开始时间 YYYY-MM-DD hh:mm:ss
    /**
     * Set separately from startTime, and neither clear method resets it. After clearClassData or
     * clearEndData it can therefore still hold the previous class's timestamp while startTime is
     * "".
     */
    private long startTimeTs = 0;// 班次的时间戳
    private String endTime = "";// 班次的结束时间 YYYY-MM-DD hh:mm:ss
    private double seatCost = 0;// 班次的费用
    /**
     * Each of the three clear methods sets this back to 0, so any reset of the end station or the
     * class also drops the passenger count.
     */
    private int personNum = 0;// 下单人数
    private String substitutionRealname = ""; // 替人下单的真实姓名
    private String substitutionUsername = "";// 替人下单的用户名

    private String slectedClassTime = "";// 用户选择班次的时候  展示的时间

    private int availableSeatNo; // 座位上标识这个车的编号

    /**
     * Unlike the fields above, the addressee, sender and goods strings have no initializer and
     * start as null rather than "". Callers that read them before the matching setter has run get
     * null.
     */
    private String addresseeRealName;//接收人的真实姓名
    private String addresseeUserNumber;//接收人的手机号

    private String addressSendUserNumber;//发货人的手机号
    private String addressSendRealName;//发货人的真实姓名

    private String goodsName;//货物名称
    private String goodsWeight;//货物重量
    private String goodsVolume;//货物体积 体积/容量

    /**
     * Stays 0 by default, and no reset method changes it, so an order counts as a passenger order
     * unless setIsGoodsOrder(1) is called.
     */
    private int isGoodsOrder;//是否是货物订单 0 不是 1 是
    private double goodsSeatFee;//货物运费

    /**
     * These four doubles are stored apart from startLat/startLng and endLat/endLng, and apart from
     * endSelectLat/endSelectLng. None of the clear methods touches them, so they keep their last
     * values across resets.
     */
    private double startSelectPositionLat;//用户选的开始地点的纬度
    private double startSelectPositionLng;//用户选的开始地点的经度
    private double endSelectPositionLat;//用户选的结束地点的纬度
    private double endSelectPositionLng;//用户选的结束地点的经度
    /**
     * This second pair for the user-chosen end point is the one that clearEndData zeroes. It is
     * kept apart from endSelectPositionLat and endSelectPositionLng, which their comments describe
     * the same way but which are never reset.
     */
    private double endSelectLat, endSelectLng;//用户选的结束地点的 纬度和经度


    public int getAvailableSeatNo() {
        return availableSeatNo;
    }

    public void setAvailableSeatNo(int availableSeatNo) {
        this.availableSeatNo = availableSeatNo;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getStartStationName() {
        return startStationName;
    }

    public void setStartStationName(String startStationName) {
        this.startStationName = startStationName;
    }

    public long getStartStationNum() {
        return startStationNum;
    }

    public void setStartStationNum(long startStationNum) {
        this.startStationNum = startStationNum;
    }

    public String getStartStationID() {
        return startStationID;
    }

    public void setStartStationID(String startStationID) {
        this.startStationID = startStationID;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public String getStartAreaId() {
        return startAreaId;
    }

    public void setStartAreaId(String startAreaId) {
        this.startAreaId = startAreaId;
    }

    public String getStartArea() {
        return startArea;
    }

    public void setStartArea(String startArea) {
        this.startArea = startArea;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }

    public long getEndStationNum() {
        return endStationNum;
    }

    public void setEndStationNum(long endStationNum) {
        this.endStationNum = endStationNum;
    }

    public String getEndStationID() {
        return endStationID;
    }

    public void setEndStationID(String endStationID) {
        this.endStationID = endStationID;
    }

    public double getEndPrice() {
        return endPrice;
    }

    public void setEndPrice(double endPrice) {
        this.endPrice = endPrice;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getEndLng() {
        return endLng;
    }

    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public String getEndAreaId() {
        return endAreaId;
    }

    public void setEndAreaId(String endAreaId) {
        this.endAreaId = endAreaId;
    }

    public String getEndArea() {
        return endArea;
    }

    public void setEndArea(String endArea) {
        this.endArea = endArea;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public double getSeatCost() {
        return seatCost;
    }

    public void setSeatCost(double seatCost) {
        this.seatCost = seatCost;
    }

    public int getPersonNum() {
        return personNum;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public String getSubstitutionRealname() {
        return substitutionRealname;
    }

    public void setSubstitutionRealname(String substitutionRealname) {
        this.substitutionRealname = substitutionRealname;
    }

    public String getSubstitutionUsername() {
        return substitutionUsername;
    }

    public void setSubstitutionUsername(String substitutionUsername) {
        this.substitutionUsername = substitutionUsername;
    }

    public String getAddresseeRealName() {
        return addresseeRealName;
    }

    public void setAddresseeRealName(String addresseeRealName) {
        this.addresseeRealName = addresseeRealName;
    }

    public String getAddressSendUserNumber() {
        return addressSendUserNumber;
    }

    public void setAddressSendUserNumber(String addressSendUserNumber) {
        this.addressSendUserNumber = addressSendUserNumber;
    }

    public String getAddressSendRealName() {
        return addressSendRealName;
    }

    public void setAddressSendRealName(String addressSendRealName) {
        this.addressSendRealName = addressSendRealName;
    }

    public double getGoodsSeatFee() {
        return goodsSeatFee;
    }

    public void setGoodsSeatFee(double goodsSeatFee) {
        this.goodsSeatFee = goodsSeatFee;
    }

    public long getStartTimeTs() {
        return startTimeTs;
    }

    public void setStartTimeTs(long startTimeTs) {
        this.startTimeTs = startTimeTs;
    }
}
