/*
 * Holds one trip record as a serializable value object: route end points, driver and car details,
 * date and time strings, a seat count, two fees, and station numbers, types and ids. All fields
 * are written one by one through setters and read back through getters. equals, hashCode and
 * toString each read all 22 fields through those getters, so two instances match only when every
 * field matches. Every field is mutable and feeds hashCode, so changing one after the object is
 * stored in a hash-based set, or used as a map key, leaves it filed under a stale hash.
 */
package com.soldebex.app.user.activity.intercity.bean.inter2bean;

import java.io.Serializable;

/**
 * Serializable works here without extra code because every field is either a String or a
 * primitive.
 */
public class DriverClass implements Serializable {
    /**
     * Fields have package access and no initializers: the Strings start as null and the numbers
     * start at 0 or 0.0, so an unset fee or seat count looks the same as a real zero to equals and
     * hashCode.
     */
    String lineId;
    String driverClassId;
    String startPointStr;
    String endPointStr;
    String userHeader;
    String nickname;                    //司机昵称
    double evaluation;                  //司机评价
    String carPlateNumber;              //车牌号
    String carColor;                    //车身颜色
    String carModel;                    //车型
    String driverClassDateStr;
    String startTimeStr;
    String endTimeStr;
    /**
     * Stored exactly as its setter receives it; nothing in this class keeps it non-negative.
     */
    int availableSeatNo;
    /**
     * The fees are plain doubles that equals compares exactly, so values that differ only by
     * rounding, such as 0.1+0.2 (0.30000000000000004) against 0.3, count as different.
     */
    double seatFee;
    double goodsSeatFee;
    int startStationNum;
    int endStationNum;
    int startStationType;
    int endStationType;
    String startStationId;
    String endStationId;    


    /**
     * equals calls this on the other object; a subclass that overrides it to accept only its own
     * type keeps a plain DriverClass from equaling that subclass, so equals stays symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof DriverClass;
    }

    @Override
    public boolean equals(Object o) {
        // The identity check returns true at once; a null argument fails the instanceof test on
        // the next line and returns false.
        if (o == this) return true;
        if (!(o instanceof DriverClass)) return false;
        final DriverClass other = (DriverClass) o;
        if (!other.canEqual((Object) this)) return false;
        // Doubles are compared with Double.compare rather than ==, so NaN equals NaN and 0.0
        // differs from -0.0, which matches the doubleToLongBits values hashCode uses.
        if (Double.compare(this.getEvaluation(), other.getEvaluation()) != 0) return false;
        if (this.getAvailableSeatNo() != other.getAvailableSeatNo()) return false;
        if (Double.compare(this.getSeatFee(), other.getSeatFee()) != 0) return false;
        if (Double.compare(this.getGoodsSeatFee(), other.getGoodsSeatFee()) != 0) return false;
        if (this.getStartStationNum() != other.getStartStationNum()) return false;
        if (this.getEndStationNum() != other.getEndStationNum()) return false;
        if (this.getStartStationType() != other.getStartStationType()) return false;
        if (this.getEndStationType() != other.getEndStationType()) return false;
        // Each String pair counts as equal when both are null or when String.equals holds; one
        // null against one non-null never matches.
        final Object this$lineId = this.getLineId();
        final Object other$lineId = other.getLineId();
        if (this$lineId == null ? other$lineId != null : !this$lineId.equals(other$lineId)) return false;
        final Object this$driverClassId = this.getDriverClassId();
        final Object other$driverClassId = other.getDriverClassId();
        if (this$driverClassId == null ? other$driverClassId != null : !this$driverClassId.equals(other$driverClassId))
            return false;
        final Object this$startPointStr = this.getStartPointStr();
        final Object other$startPointStr = other.getStartPointStr();
        if (this$startPointStr == null ? other$startPointStr != null : !this$startPointStr.equals(other$startPointStr))
            return false;
        final Object this$endPointStr = this.getEndPointStr();
        final Object other$endPointStr = other.getEndPointStr();
        if (this$endPointStr == null ? other$endPointStr != null : !this$endPointStr.equals(other$endPointStr))
            return false;
        final Object this$userHeader = this.getUserHeader();
        final Object other$userHeader = other.getUserHeader();
        if (this$userHeader == null ? other$userHeader != null : !this$userHeader.equals(other$userHeader))
            return false;
        final Object this$nickname = this.getNickname();
        final Object other$nickname = other.getNickname();
        if (this$nickname == null ? other$nickname != null : !this$nickname.equals(other$nickname)) return false;
        final Object this$carPlateNumber = this.getCarPlateNumber();
        final Object other$carPlateNumber = other.getCarPlateNumber();
        if (this$carPlateNumber == null ? other$carPlateNumber != null : !this$carPlateNumber.equals(other$carPlateNumber))
            return false;
        final Object this$carColor = this.getCarColor();
        final Object other$carColor = other.getCarColor();
        if (this$carColor == null ? other$carColor != null : !this$carColor.equals(other$carColor)) return false;
        final Object this$carModel = this.getCarModel();
        final Object other$carModel = other.getCarModel();
        if (this$carModel == null ? other$carModel != null : !this$carModel.equals(other$carModel)) return false;
        final Object this$driverClassDateStr = this.getDriverClassDateStr();
        final Object other$driverClassDateStr = other.getDriverClassDateStr();
        if (this$driverClassDateStr == null ? other$driverClassDateStr != null : !this$driverClassDateStr.equals(other$driverClassDateStr))
            return false;
        final Object this$startTimeStr = this.getStartTimeStr();
        final Object other$startTimeStr = other.getStartTimeStr();
        if (this$startTimeStr == null ? other$startTimeStr != null : !this$startTimeStr.equals(other$startTimeStr))
            return false;
        final Object this$endTimeStr = this.getEndTimeStr();
        final Object other$endTimeStr = other.getEndTimeStr();
        if (this$endTimeStr == null ? other$endTimeStr != null : !this$endTimeStr.equals(other$endTimeStr))
            return false;
        final Object this$startStationId = this.getStartStationId();
        final Object other$startStationId = other.getStartStationId();
        if (this$startStationId == null ? other$startStationId != null : !this$startStationId.equals(other$startStationId))
            return false;
        final Object this$endStationId = this.getEndStationId();
        final Object other$endStationId = other.getEndStationId();
        if (this$endStationId == null ? other$endStationId != null : !this$endStationId.equals(other$endStationId))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field into result as result*59 + fieldHash, in the same order as equals, and
        // int overflow wraps silently; with evaluation 0.0 and availableSeatNo 2, the first steps
        // give 1*59+0 = 59, then 59*59+2 = 3483.
        final int PRIME = 59;
        int result = 1;
        // A double becomes an int by XOR-ing the high and low 32 bits of its bit pattern: 0.0
        // gives 0, while -0.0 (bits 0x8000000000000000) gives Integer.MIN_VALUE, consistent with
        // equals treating the two as different.
        final long $evaluation = Double.doubleToLongBits(this.getEvaluation());
        result = result * PRIME + (int) ($evaluation >>> 32 ^ $evaluation);
        // Int fields enter the hash directly as their own values.
        result = result * PRIME + this.getAvailableSeatNo();
        final long $seatFee = Double.doubleToLongBits(this.getSeatFee());
        result = result * PRIME + (int) ($seatFee >>> 32 ^ $seatFee);
        final long $goodsSeatFee = Double.doubleToLongBits(this.getGoodsSeatFee());
        result = result * PRIME + (int) ($goodsSeatFee >>> 32 ^ $goodsSeatFee);
        result = result * PRIME + this.getStartStationNum();
        result = result * PRIME + this.getEndStationNum();
        result = result * PRIME + this.getStartStationType();
        result = result * PRIME + this.getEndStationType();
        final Object $lineId = this.getLineId();
        // A null String adds the fixed value 43, so null and the empty string (hash 0) hash
        // differently, just as equals keeps them apart.
        result = result * PRIME + ($lineId == null ? 43 : $lineId.hashCode());
        final Object $driverClassId = this.getDriverClassId();
        result = result * PRIME + ($driverClassId == null ? 43 : $driverClassId.hashCode());
        final Object $startPointStr = this.getStartPointStr();
        result = result * PRIME + ($startPointStr == null ? 43 : $startPointStr.hashCode());
        final Object $endPointStr = this.getEndPointStr();
        result = result * PRIME + ($endPointStr == null ? 43 : $endPointStr.hashCode());
        final Object $userHeader = this.getUserHeader();
        result = result * PRIME + ($userHeader == null ? 43 : $userHeader.hashCode());
        final Object $nickname = this.getNickname();
        result = result * PRIME + ($nickname == null ? 43 : $nickname.hashCode());
        final Object $carPlateNumber = this.getCarPlateNumber();
        result = result * PRIME + ($carPlateNumber == null ? 43 : $carPlateNumber.hashCode());
        final Object $carColor = this.getCarColor();
        result = result * PRIME + ($carColor == null ? 43 : $carColor.hashCode());
        final Object $carModel = this.getCarModel();
        result = result * PRIME + ($carModel == null ? 43 : $carModel.hashCode());
        final Object $driverClassDateStr = this.getDriverClassDateStr();
        result = result * PRIME + ($driverClassDateStr == null ? 43 : $driverClassDateStr.hashCode());
        final Object $startTimeStr = this.getStartTimeStr();
        result = result * PRIME + ($startTimeStr == null ? 43 : $startTimeStr.hashCode());
        final Object $endTimeStr = this.getEndTimeStr();
        result = result * PRIME + ($endTimeStr == null ? 43 : $endTimeStr.hashCode());
        final Object $startStationId = this.getStartStationId();
        result = result * PRIME + ($startStationId == null ? 43 : $startStationId.hashCode());
        final Object $endStationId = this.getEndStationId();
        result = result * PRIME + ($endStationId == null ? 43 : $endStationId.hashCode());
        return result;
    }

    /**
     * No setter validates its input: negative counts or fees and null Strings are stored as
     * passed, and each change alters the value hashCode returns.
     */
    public void setAvailableSeatNo(int availableSeatNo) {
        this.availableSeatNo = availableSeatNo;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public void setCarPlateNumber(String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
    }

    public void setDriverClassDateStr(String driverClassDateStr) {
        this.driverClassDateStr = driverClassDateStr;
    }

    public void setDriverClassId(String driverClassId) {
        this.driverClassId = driverClassId;
    }

    public void setEndPointStr(String endPointStr) {
        this.endPointStr = endPointStr;
    }

    public void setEndStationId(String endStationId) {
        this.endStationId = endStationId;
    }

    public void setEndStationNum(int endStationNum) {
        this.endStationNum = endStationNum;
    }

    public void setEndStationType(int endStationType) {
        this.endStationType = endStationType;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public void setEvaluation(double evaluation) {
        this.evaluation = evaluation;
    }

    public void setGoodsSeatFee(double goodsSeatFee) {
        this.goodsSeatFee = goodsSeatFee;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSeatFee(double seatFee) {
        this.seatFee = seatFee;
    }

    public void setStartPointStr(String startPointStr) {
        this.startPointStr = startPointStr;
    }

    public void setStartStationId(String startStationId) {
        this.startStationId = startStationId;
    }

    public void setStartStationNum(int startStationNum) {
        this.startStationNum = startStationNum;
    }

    public void setStartStationType(int startStationType) {
        this.startStationType = startStationType;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public void setUserHeader(String userHeader) {
        this.userHeader = userHeader;
    }

    /**
     * Builds one line listing all 22 fields in declaration order; null Strings appear as the text
     * null and doubles in Double.toString form, so a seatFee of 12.5 prints as seatFee=12.5.
     */
    public String toString() {
        return "DriverClass(lineId=" + this.getLineId() + ", driverClassId=" + this.getDriverClassId() + ", startPointStr=" + this.getStartPointStr() + ", endPointStr=" + this.getEndPointStr() + ", userHeader=" + this.getUserHeader() + ", nickname=" + this.getNickname() + ", evaluation=" + this.getEvaluation() + ", carPlateNumber=" + this.getCarPlateNumber() + ", carColor=" + this.getCarColor() + ", carModel=" + this.getCarModel() + ", driverClassDateStr=" + this.getDriverClassDateStr() + ", startTimeStr=" + this.getStartTimeStr() + ", endTimeStr=" + this.getEndTimeStr() + ", availableSeatNo=" + this.getAvailableSeatNo() + ", seatFee=" + this.getSeatFee() + ", goodsSeatFee=" + this.getGoodsSeatFee() + ", startStationNum=" + this.getStartStationNum() + ", endStationNum=" + this.getEndStationNum() + ", startStationType=" + this.getStartStationType() + ", endStationType=" + this.getEndStationType() + ", startStationId=" + this.getStartStationId() + ", endStationId=" + this.getEndStationId() + ")";
    }

    /**
     * Getters hand back the stored values directly, and equals, hashCode and toString read fields
     * only through them, so a subclass that overrides a getter changes those results as well.
     */
    public String getLineId() {
        return this.lineId;
    }

    public String getDriverClassId() {
        return this.driverClassId;
    }

    public String getStartPointStr() {
        return this.startPointStr;
    }

    public String getEndPointStr() {
        return this.endPointStr;
    }

    public String getUserHeader() {
        return this.userHeader;
    }

    public String getNickname() {
        return this.nickname;
    }

    public double getEvaluation() {
        return this.evaluation;
    }

    public String getCarPlateNumber() {
        return this.carPlateNumber;
    }

    public String getCarColor() {
        return this.carColor;
    }

    public String getCarModel() {
        return this.carModel;
    }

    public String getDriverClassDateStr() {
        return this.driverClassDateStr;
    }

    public String getStartTimeStr() {
        return this.startTimeStr;
    }

    public String getEndTimeStr() {
        return this.endTimeStr;
    }

    public int getAvailableSeatNo() {
        return this.availableSeatNo;
    }

    public double getSeatFee() {
        return this.seatFee;
    }

    public double getGoodsSeatFee() {
        return this.goodsSeatFee;
    }

    public int getStartStationNum() {
        return this.startStationNum;
    }

    public int getEndStationNum() {
        return this.endStationNum;
    }

    public int getStartStationType() {
        return this.startStationType;
    }

    public int getEndStationType() {
        return this.endStationType;
    }

    public String getStartStationId() {
        return this.startStationId;
    }

    public String getEndStationId() {
        return this.endStationId;
    }
}
