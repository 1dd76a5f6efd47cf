/*
 * One order with start and end addresses, id, order time, and a flag for whether it was complained
 * about.
 */
package com.soldebex.app.user.bean.feedback;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ComplaintOrderBean implements Serializable {
    boolean complained;
    String endAddress;
    String orderId;
    String orderTime;
    String orderTimeStr;
    String startAddress;
}
