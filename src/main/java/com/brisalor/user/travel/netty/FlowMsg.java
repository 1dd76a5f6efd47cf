/*
 * Response message that carries an order id plus the flow id and type of the message it answers;
 * every new instance starts with type COMMON_RESP, so callers only fill in the reply fields.
 */
package com.brisalor.user.travel.netty;

import com.brisalor.user.travel.netty.module.BaseMsg;
import com.brisalor.user.travel.netty.module.MsgType;

public class FlowMsg extends BaseMsg {
    String orderId;
    long replyFlowId; //对原始消息的流水ID
    String replyMsgType; //对原始消息的type


    public FlowMsg() {
        setType(MsgType.COMMON_RESP);
    }

    public String getReplyMsgType() {
        return replyMsgType;
    }

    public void setReplyMsgType(String replyMsgType) {
        this.replyMsgType = replyMsgType;
    }

    public long getReplyFlowId() {
        return replyFlowId;
    }

    public void setReplyFlowId(long replyFlowId) {
        this.replyFlowId = replyFlowId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


}
