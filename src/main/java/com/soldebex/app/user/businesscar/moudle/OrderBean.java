/*
 * Holds one order's summary, all as strings: booking time, start and end addresses, id and status.
 */
package com.soldebex.app.user.businesscar.moudle;

import lombok.Data;

@Data
public class OrderBean {
    String appointmentTimeStr;//预约时间
    String endAddress;//终点
    String orderId;//订单id
    /**
     * Kept as raw text, so any status value is accepted.
     */
    String orderStatus;//状态
    String startAddress;//起点

    @Override
    public String toString() {
        // Fields appear in alphabetical order.
        return "OrderBean(appointmentTimeStr=" + getAppointmentTimeStr() + ", endAddress=" + getEndAddress() + ", orderId=" + getOrderId() + ", orderStatus=" + getOrderStatus() + ", startAddress=" + getStartAddress() + ")";
    }
}
