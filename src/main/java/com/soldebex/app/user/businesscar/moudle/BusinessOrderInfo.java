/*
 * Holds one business-car order's details as plain fields. Lombok's @Data generates the accessors,
 * equals, hashCode and toString, and Serializable lets the object be serialized whole.
 */
package com.soldebex.app.user.businesscar.moudle;

import java.io.Serializable;

import lombok.Data;

@Data
public class BusinessOrderInfo implements Serializable {
    String appointmentTimeStr;
    double businessLevel;
    String carColor;
    String carGroupName;
    String carPlateNumber;
    String driverHeader;
    String driverName;
    String endAddress;
    /**
     * The locations are raw double arrays, which Lombok's equals and hashCode compare by content
     * rather than by reference.
     */
    double[] endLocation;
    double expAmount;
    String orderId;
    int orderStatus;
    String phone;
    String startAddress;
    double[] startLocation;
    String totalMileage;
    String totalTimeStr;
    int gotoPickUp;
    int complaintStatus;
    long appointment_time;
    long virtualNumberTime;
    double payAmount;
    String nationName;
    int noResponCancelOrderNum;
    String carModel;
    String carBrand;
    String psgComplaintId;
}
