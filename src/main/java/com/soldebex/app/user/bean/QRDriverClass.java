/*
 * Holds one driver trip offer as a mutable set of fields, each written by a setter and read by a
 * getter, with value equality over every field. equals, hashCode and toString all read through the
 * getters, and hashCode folds exactly the fields that equals compares, so equal objects always
 * produce equal hash codes. The class declares no constructor and validates nothing, so any field
 * left unset keeps its Java default of 0, 0.0 or null, and every comparison accepts null as an
 * ordinary value.
 */
package com.soldebex.app.user.bean;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Marked deprecated, so compiling code that uses this class produces a deprecation warning; the
 * class itself behaves the same as an unannotated one.
 */
@Deprecated
public class QRDriverClass {

    /**
     * Fields carry no access modifier, so any class in this package can assign them directly
     * without the setters; equals, hashCode and toString still see such writes because the getters
     * return the fields unchanged.
     */
    int availableSeatNo;
    String carColor;
    String carModel;
    String carPlateNumber;
    int carSeat;
    String chooseSeatType;
    String driverClassDateStr;
    String driverClassId;
    String endPointStr;
    String endStationId;
    int endStationNum;
    int endStationType;
    String endTimeStr;
    /**
     * Stored as a double; equals compares it with Double.compare, so two NaN values count as equal
     * while 0.0 and -0.0 count as different.
     */
    double evaluation;
    double goodsSeatFee;
    String lineId;
    int matchFlag;
    String needPersonInfo;
    String nickname;
    double seatFee;
    /**
     * Kept by reference: setSeatPrices stores the caller's array and getSeatPrices hands that same
     * array back, so writing into it later changes this object's equality and hash code.
     */
    double[] seatPrices;
    String startPointStr;
    String startStationId;
    int startStationNum;
    int startStationType;
    String startTimeStr;
    /**
     * Declared as ArrayList rather than List, so callers must supply that exact type. It is
     * compared with ArrayList.equals, which needs the same elements in the same order, so ["A1",
     * "A2"] and ["A2", "A1"] are unequal; it is also stored and returned by reference.
     */
    ArrayList<String> useableSeats;
    String userHeader;

    /**
     * Lets equals ask the other object whether it accepts this class; a subclass that overrides
     * this to accept only its own type makes equals return false in both directions against a
     * plain instance, which keeps equality symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof QRDriverClass;
    }

    /**
     * Returns true only when all 28 fields match: ints with !=, doubles with Double.compare,
     * strings and the seat list with equals after a null check, and the price array with
     * Arrays.equals. The first mismatch returns false at once, so the order of the checks affects
     * only speed, not the result.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof QRDriverClass)) {
            return false;
        }
        QRDriverClass qRDriverClass = (QRDriverClass) o;
        // Called on the other object, not on this one, so a subclass can refuse equality from
        // either side of the comparison.
        if (!qRDriverClass.canEqual(this)) {
            return false;
        }
        if (getAvailableSeatNo() != qRDriverClass.getAvailableSeatNo()) {
            return false;
        }
        if (getCarSeat() != qRDriverClass.getCarSeat()) {
            return false;
        }
        if (getEndStationNum() != qRDriverClass.getEndStationNum()) {
            return false;
        }
        if (getEndStationType() != qRDriverClass.getEndStationType()) {
            return false;
        }
        // Double.compare works on the value's bit pattern, so two objects that both hold NaN
        // compare equal, which matches how hashCode folds the same bits.
        if (Double.compare(getEvaluation(), qRDriverClass.getEvaluation()) != 0) {
            return false;
        }
        if (Double.compare(getGoodsSeatFee(), qRDriverClass.getGoodsSeatFee()) != 0) {
            return false;
        }
        if (getMatchFlag() != qRDriverClass.getMatchFlag()) {
            return false;
        }
        if (Double.compare(getSeatFee(), qRDriverClass.getSeatFee()) != 0) {
            return false;
        }
        if (getStartStationNum() != qRDriverClass.getStartStationNum()) {
            return false;
        }
        if (getStartStationType() != qRDriverClass.getStartStationType()) {
            return false;
        }
        String carColor = getCarColor();
        String otherCarColor = qRDriverClass.getCarColor();
        // Null-safe string comparison: two nulls match, null against a value does not, and
        // otherwise String.equals decides case-sensitively, so "Red" and "red" differ; every
        // string field below uses the same pattern.
        if (carColor == null) {
            if (otherCarColor != null) {
                return false;
            }
        } else if (!carColor.equals(otherCarColor)) {
            return false;
        }
        String carModel = getCarModel();
        String otherCarModel = qRDriverClass.getCarModel();
        if (carModel == null) {
            if (otherCarModel != null) {
                return false;
            }
        } else if (!carModel.equals(otherCarModel)) {
            return false;
        }
        String carPlateNumber = getCarPlateNumber();
        String otherCarPlateNumber = qRDriverClass.getCarPlateNumber();
        if (carPlateNumber == null) {
            if (otherCarPlateNumber != null) {
                return false;
            }
        } else if (!carPlateNumber.equals(otherCarPlateNumber)) {
            return false;
        }
        String chooseSeatType = getChooseSeatType();
        String otherChooseSeatType = qRDriverClass.getChooseSeatType();
        if (chooseSeatType == null) {
            if (otherChooseSeatType != null) {
                return false;
            }
        } else if (!chooseSeatType.equals(otherChooseSeatType)) {
            return false;
        }
        String driverClassDateStr = getDriverClassDateStr();
        String otherDriverClassDateStr = qRDriverClass.getDriverClassDateStr();
        if (driverClassDateStr == null) {
            if (otherDriverClassDateStr != null) {
                return false;
            }
        } else if (!driverClassDateStr.equals(otherDriverClassDateStr)) {
            return false;
        }
        String driverClassId = getDriverClassId();
        String otherDriverClassId = qRDriverClass.getDriverClassId();
        if (driverClassId == null) {
            if (otherDriverClassId != null) {
                return false;
            }
        } else if (!driverClassId.equals(otherDriverClassId)) {
            return false;
        }
        String endPointStr = getEndPointStr();
        String otherEndPointStr = qRDriverClass.getEndPointStr();
        if (endPointStr == null) {
            if (otherEndPointStr != null) {
                return false;
            }
        } else if (!endPointStr.equals(otherEndPointStr)) {
            return false;
        }
        String endStationId = getEndStationId();
        String otherEndStationId = qRDriverClass.getEndStationId();
        if (endStationId == null) {
            if (otherEndStationId != null) {
                return false;
            }
        } else if (!endStationId.equals(otherEndStationId)) {
            return false;
        }
        String endTimeStr = getEndTimeStr();
        String otherEndTimeStr = qRDriverClass.getEndTimeStr();
        if (endTimeStr == null) {
            if (otherEndTimeStr != null) {
                return false;
            }
        } else if (!endTimeStr.equals(otherEndTimeStr)) {
            return false;
        }
        String lineId = getLineId();
        String otherLineId = qRDriverClass.getLineId();
        if (lineId == null) {
            if (otherLineId != null) {
                return false;
            }
        } else if (!lineId.equals(otherLineId)) {
            return false;
        }
        String needPersonInfo = getNeedPersonInfo();
        String otherNeedPersonInfo = qRDriverClass.getNeedPersonInfo();
        if (needPersonInfo == null) {
            if (otherNeedPersonInfo != null) {
                return false;
            }
        } else if (!needPersonInfo.equals(otherNeedPersonInfo)) {
            return false;
        }
        String nickname = getNickname();
        String otherNickname = qRDriverClass.getNickname();
        if (nickname == null) {
            if (otherNickname != null) {
                return false;
            }
        } else if (!nickname.equals(otherNickname)) {
            return false;
        }
        // Arrays.equals checks the lengths and then each element by its bit pattern; two null
        // arrays match, but a null array and an empty one do not.
        if (!Arrays.equals(getSeatPrices(), qRDriverClass.getSeatPrices())) {
            return false;
        }
        String startPointStr = getStartPointStr();
        String otherStartPointStr = qRDriverClass.getStartPointStr();
        if (startPointStr == null) {
            if (otherStartPointStr != null) {
                return false;
            }
        } else if (!startPointStr.equals(otherStartPointStr)) {
            return false;
        }
        String startStationId = getStartStationId();
        String otherStartStationId = qRDriverClass.getStartStationId();
        if (startStationId == null) {
            if (otherStartStationId != null) {
                return false;
            }
        } else if (!startStationId.equals(otherStartStationId)) {
            return false;
        }
        String startTimeStr = getStartTimeStr();
        String otherStartTimeStr = qRDriverClass.getStartTimeStr();
        if (startTimeStr == null) {
            if (otherStartTimeStr != null) {
                return false;
            }
        } else if (!startTimeStr.equals(otherStartTimeStr)) {
            return false;
        }
        ArrayList<String> useableSeats = getUseableSeats();
        ArrayList<String> otherUseableSeats = qRDriverClass.getUseableSeats();
        // The same null rule as the strings: two null lists match, and a null list never matches
        // an empty one.
        if (useableSeats == null) {
            if (otherUseableSeats != null) {
                return false;
            }
        } else if (!useableSeats.equals(otherUseableSeats)) {
            return false;
        }
        String userHeader = getUserHeader();
        String otherUserHeader = qRDriverClass.getUserHeader();
        if (userHeader == null) {
            if (otherUserHeader != null) {
                return false;
            }
        } else if (!userHeader.equals(otherUserHeader)) {
            return false;
        }
        return true;
    }

    /**
     * Builds the hash as h = h * 59 + part for each field, starting from h = 1, and lets int
     * overflow wrap silently. A part is the int itself, (int)(bits ^ bits >>> 32) of
     * Double.doubleToLongBits for a double, 43 for a null reference, the value's own hashCode
     * otherwise, and Arrays.hashCode for the price array. The result depends on mutable fields, so
     * an instance must not be changed through a setter while it is a key in a HashMap or a member
     * of a HashSet.
     */
    public int hashCode() {
        // Example: availableSeatNo 3 gives 1 * 59 + 3 = 62; with carSeat 4 the next line gives 62
        // * 59 + 4 = 3662.
        int result = 59 + getAvailableSeatNo();
        int result2 = (result * 59) + getCarSeat();
        // Folds the 64-bit pattern of evaluation into 32 bits by XOR-ing its two halves; 0.0
        // contributes 0, and 1.0 (bits 0x3FF0000000000000) contributes 0x3FF00000, which is
        // 1072693248.
        int result3 = (((((result2 * 59) + getEndStationNum()) * 59) + getEndStationType()) * 59) + ((int) (Double.doubleToLongBits(getEvaluation()) ^ (Double.doubleToLongBits(getEvaluation()) >>> 32)));
        long $goodsSeatFee = Double.doubleToLongBits(getGoodsSeatFee());
        int result4 = ((((result3 * 59) + ((int) ($goodsSeatFee ^ ($goodsSeatFee >>> 32)))) * 59) + getMatchFlag()) * 59;
        long $seatFee = Double.doubleToLongBits(getSeatFee());
        int result5 = (((((result4 + ((int) ($seatFee ^ ($seatFee >>> 32)))) * 59) + getStartStationNum()) * 59) + getStartStationType()) * 59;
        // Each getter is read a step or two before its value is added, but the values still enter
        // the total in field declaration order: the ten primitives, then carColor through
        // nickname, then seatPrices, then startPointStr through userHeader. Any field added to
        // equals must also be folded in here, or equal objects could hash differently.
        String carColor = getCarColor();
        int result6 = result5 + (carColor == null ? 43 : carColor.hashCode());
        String carModel = getCarModel();
        int result7 = ((result6 * 59) + (carModel == null ? 43 : carModel.hashCode())) * 59;
        String carPlateNumber = getCarPlateNumber();
        int result8 = result7 + (carPlateNumber == null ? 43 : carPlateNumber.hashCode());
        String chooseSeatType = getChooseSeatType();
        int result9 = (result8 * 59) + (chooseSeatType == null ? 43 : chooseSeatType.hashCode());
        String driverClassDateStr = getDriverClassDateStr();
        int result10 = result9 * 59;
        String driverClassId = getDriverClassId();
        int result11 = (result10 + (driverClassDateStr == null ? 43 : driverClassDateStr.hashCode())) * 59;
        String endPointStr = getEndPointStr();
        int result12 = result11 + (driverClassId == null ? 43 : driverClassId.hashCode());
        String endStationId = getEndStationId();
        int result13 = result12 * 59;
        String endTimeStr = getEndTimeStr();
        int result14 = result13 + (endPointStr == null ? 43 : endPointStr.hashCode());
        String lineId = getLineId();
        int result15 = result14 * 59;
        String needPersonInfo = getNeedPersonInfo();
        int result16 = result15 + (endStationId == null ? 43 : endStationId.hashCode());
        String nickname = getNickname();
        int result17 = (((result16 * 59) + (endTimeStr == null ? 43 : endTimeStr.hashCode())) * 59) + (lineId == null ? 43 : lineId.hashCode());
        String startPointStr = getStartPointStr();
        int result18 = result17 * 59;
        String startStationId = getStartStationId();
        int result19 = result18 + (needPersonInfo == null ? 43 : needPersonInfo.hashCode());
        String startTimeStr = getStartTimeStr();
        // Arrays.hashCode gives 0 for a null array instead of the 43 used for other nulls, and 1
        // for an empty array, so those two cases hash differently, just as equals keeps them
        // apart.
        int result20 = (((result19 * 59) + (nickname == null ? 43 : nickname.hashCode())) * 59) + Arrays.hashCode(getSeatPrices());
        ArrayList<String> useableSeats = getUseableSeats();
        int result21 = result20 * 59;
        String userHeader = getUserHeader();
        int result22 = result21 + (startPointStr == null ? 43 : startPointStr.hashCode());
        int result23 = (result22 * 59) + (startStationId == null ? 43 : startStationId.hashCode());
        int result24 = (result23 * 59) + (startTimeStr == null ? 43 : startTimeStr.hashCode());
        int result25 = (result24 * 59) + (useableSeats == null ? 43 : useableSeats.hashCode());
        return (result25 * 59) + (userHeader == null ? 43 : userHeader.hashCode());
    }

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

    public void setCarSeat(int carSeat) {
        this.carSeat = carSeat;
    }

    public void setChooseSeatType(String chooseSeatType) {
        this.chooseSeatType = chooseSeatType;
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

    public void setMatchFlag(int matchFlag) {
        this.matchFlag = matchFlag;
    }

    public void setNeedPersonInfo(String needPersonInfo) {
        this.needPersonInfo = needPersonInfo;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSeatFee(double seatFee) {
        this.seatFee = seatFee;
    }

    /**
     * Stores the given array itself, so later writes by the caller show up in this object.
     */
    public void setSeatPrices(double[] seatPrices) {
        this.seatPrices = seatPrices;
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

    /**
     * Stores the given list itself, so the caller's later adds or removes change this object's
     * equality and hash code.
     */
    public void setUseableSeats(ArrayList<String> useableSeats) {
        this.useableSeats = useableSeats;
    }

    public void setUserHeader(String userHeader) {
        this.userHeader = userHeader;
    }

    /**
     * Builds the text from the getters in field declaration order. Null fields print as "null",
     * the price array prints by content through Arrays.toString, for example [12.5, 20.0], and the
     * seat list prints in ArrayList form, for example [A1, A2].
     */
    public String toString() {
        return "QRDriverClass(availableSeatNo=" + getAvailableSeatNo() + ", carColor=" + getCarColor() + ", carModel=" + getCarModel() + ", carPlateNumber=" + getCarPlateNumber() + ", carSeat=" + getCarSeat() + ", chooseSeatType=" + getChooseSeatType() + ", driverClassDateStr=" + getDriverClassDateStr() + ", driverClassId=" + getDriverClassId() + ", endPointStr=" + getEndPointStr() + ", endStationId=" + getEndStationId() + ", endStationNum=" + getEndStationNum() + ", endStationType=" + getEndStationType() + ", endTimeStr=" + getEndTimeStr() + ", evaluation=" + getEvaluation() + ", goodsSeatFee=" + getGoodsSeatFee() + ", lineId=" + getLineId() + ", matchFlag=" + getMatchFlag() + ", needPersonInfo=" + getNeedPersonInfo() + ", nickname=" + getNickname() + ", seatFee=" + getSeatFee() + ", seatPrices=" + Arrays.toString(getSeatPrices()) + ", startPointStr=" + getStartPointStr() + ", startStationId=" + getStartStationId() + ", startStationNum=" + getStartStationNum() + ", startStationType=" + getStartStationType() + ", startTimeStr=" + getStartTimeStr() + ", useableSeats=" + getUseableSeats() + ", userHeader=" + getUserHeader() + ")";
    }

    public int getAvailableSeatNo() {
        return this.availableSeatNo;
    }

    public String getCarColor() {
        return this.carColor;
    }

    public String getCarModel() {
        return this.carModel;
    }

    public String getCarPlateNumber() {
        return this.carPlateNumber;
    }

    public int getCarSeat() {
        return this.carSeat;
    }

    public String getChooseSeatType() {
        return this.chooseSeatType;
    }

    public String getDriverClassDateStr() {
        return this.driverClassDateStr;
    }

    public String getDriverClassId() {
        return this.driverClassId;
    }

    public String getEndPointStr() {
        return this.endPointStr;
    }

    public String getEndStationId() {
        return this.endStationId;
    }

    public int getEndStationNum() {
        return this.endStationNum;
    }

    public int getEndStationType() {
        return this.endStationType;
    }

    public String getEndTimeStr() {
        return this.endTimeStr;
    }

    public double getEvaluation() {
        return this.evaluation;
    }

    public double getGoodsSeatFee() {
        return this.goodsSeatFee;
    }

    public String getLineId() {
        return this.lineId;
    }

    public int getMatchFlag() {
        return this.matchFlag;
    }

    public String getNeedPersonInfo() {
        return this.needPersonInfo;
    }

    public String getNickname() {
        return this.nickname;
    }

    public double getSeatFee() {
        return this.seatFee;
    }

    /**
     * Returns the stored array, not a copy, so a caller that writes into it changes this object.
     */
    public double[] getSeatPrices() {
        return this.seatPrices;
    }

    public String getStartPointStr() {
        return this.startPointStr;
    }

    public String getStartStationId() {
        return this.startStationId;
    }

    public int getStartStationNum() {
        return this.startStationNum;
    }

    public int getStartStationType() {
        return this.startStationType;
    }

    public String getStartTimeStr() {
        return this.startTimeStr;
    }

    /**
     * Returns the stored list, not a copy, so a caller that adds or removes seats changes this
     * object.
     */
    public ArrayList<String> getUseableSeats() {
        return this.useableSeats;
    }

    public String getUserHeader() {
        return this.userHeader;
    }
}
