package com.soldebex.app.user.core.tcp.bean;

/**
 * Order-cancel message; the constructor fixes the type to ORDER_CANCEL. The server pushes it with the
 * cancelled order's id; the passenger side fills in the reason and the trip it gave up.
 */
public class OrderCancelMsg extends BaseMsg {
    private String orderId;
    private String reason;
    /**
     * Gson maps fields by name, so renaming cu_phone or the others changes the JSON keys.
     */
    private String cu_phone;
    private String nickname;
    private String startAdd;
    private String endAdd;
    /**
     * A primitive, so it reads 0 when the JSON has no time.
     */
    private long time;

    public OrderCancelMsg() {
        setType(MsgType.ORDER_CANCEL);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCu_phone() {
        return cu_phone;
    }

    public void setCu_phone(String cu_phone) {
        this.cu_phone = cu_phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getStartAdd() {
        return startAdd;
    }

    public void setStartAdd(String startAdd) {
        this.startAdd = startAdd;
    }

    public String getEndAdd() {
        return endAdd;
    }

    public void setEndAdd(String endAdd) {
        this.endAdd = endAdd;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
