/*
 * Holds one order's id, status codes, addresses and appointment time, kept both as text and as a
 * long.
 */
package com.soldebex.app.user.businesscar.moudle;

import lombok.Data;

@Data
public class BusinessHomeOrderInfo {

    String appointmentTimeStr;
    long appointment_time;
    String endAddress;
    int gotoPickUp;
    String orderId;
    int orderStatus;
    String startAddress;


}
