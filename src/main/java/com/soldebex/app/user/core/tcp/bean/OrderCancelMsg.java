package com.soldebex.app.user.core.tcp.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A cancelled order as the long connection carries it: the order, the reason given, who cancelled
 * (phone and nickname), its start and end, and when (epoch milliseconds).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OrderCancelMsg extends BaseMsg {
    private String orderId;
    private String reason;
    private String cu_phone;
    private String nickname;
    private String startAdd;
    private String endAdd;
    private long time;
}
