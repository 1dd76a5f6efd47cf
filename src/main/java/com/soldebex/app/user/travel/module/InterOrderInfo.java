package com.soldebex.app.user.travel.module;

import java.util.List;

import lombok.Data;

/**
 * The order part of getPassengerOrderDetailGen2. Status: 1 to pay, 5 and 10 waiting and assigned,
 * 15 on the way, 20 to evaluate, 25 finished, 30 cancelled. Times are epoch milliseconds.
 */
@Data
public class InterOrderInfo {
    String orderId;
    /**
     * See the status values listed on the class.
     */
    int orderStatus;
    String endType;
    /**
     * Flags are ints, not booleans.
     */
    int isGoodsOrder;
    int inAppointment;
    int driverConfirmGoodsFlag;
    int substitutionFlag;
    String chooseSeatType;
    String needPersonInfo;
    String payOverTime;
    String showPayOverTime;
    String journeyTitle;
    String journeyContent;
    String startTimeStr;
    String endTimeStr;
    String cancelReason;
    String cancelTime;
    String pickupAddress;
    String sendAddress;
    int personNum;
    int goodsNum;
    String goodsName;
    String goodsWeight;
    String goodsVolume;
    String addresseeRealname;
    String addresseeUsername;
    String substitutionRealname;
    String substitutionUsername;
    long imNumberTime;
    /**
     * No list is created here, so seats and passengerList stay null until set.
     */
    List<String> seats;
    List<Passenger> passengerList;

    /**
     * Static, so it can be created without an InterOrderInfo instance.
     */
    @Data
    public static class Passenger {
        String name;
        String idNum;
        String phone;
    }
}
