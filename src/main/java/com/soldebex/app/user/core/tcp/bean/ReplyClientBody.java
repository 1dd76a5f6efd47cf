/*
 * Wraps one client-information string as a reply body. ReplyMsg carries it as its body under the
 * REPLY type.
 */
package com.soldebex.app.user.core.tcp.bean;

/**
 * Reply body carrying the client's information text.
 */
public class ReplyClientBody extends ReplyBody {
    private String clientInfo;

    public ReplyClientBody(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }
}
