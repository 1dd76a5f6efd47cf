/*
 * The heartbeat answer, tagged PONG when it is constructed.
 */
package com.soldebex.app.user.core.tcp.bean;

public class PongMsg extends BaseMsg {
    public PongMsg() {
        setType(MsgType.PONG);
    }
}
