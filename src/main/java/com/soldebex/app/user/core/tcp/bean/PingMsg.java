/*
 * A heartbeat message that is tagged PING by its constructor.
 */
package com.soldebex.app.user.core.tcp.bean;

public class PingMsg extends BaseMsg {
    public PingMsg() {
        this.setType(MsgType.PING);
    }
}
