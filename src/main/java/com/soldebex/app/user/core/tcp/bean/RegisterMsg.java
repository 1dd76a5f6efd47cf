/*
 * A REGISTER message that also sets cdType to 1 on construction.
 */
package com.soldebex.app.user.core.tcp.bean;

public class RegisterMsg extends BaseMsg {
    public RegisterMsg() {
        super.setCdType(1);
        setType(MsgType.REGISTER);
    }
}
