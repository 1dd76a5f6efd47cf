/*
 * Carries one passenger order's id, status and payment status over the long connection. BaseMsg's
 * constructor runs first and fills in the client id and token from Constants; this constructor
 * then sets the type.
 */
package com.soldebex.app.user.core.tcp.bean;

/**
 * Passenger order status message; the constructor fixes the type to CU_STATUS.
 */
public class CustatusMsg extends BaseMsg {
    private String orderId;
    private int status;
    private int payStatus;

    public CustatusMsg() {
        setType(MsgType.CU_STATUS);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    @Override
    public String toString() {
        // Leaves out the inherited client id and token, so a log line shows only the order fields.
        return "CustatusMsg{orderId='" + orderId + "', status=" + status + ", payStatus=" + payStatus + "}";
    }
}
