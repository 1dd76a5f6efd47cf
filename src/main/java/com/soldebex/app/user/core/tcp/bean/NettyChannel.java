package com.soldebex.app.user.core.tcp.bean;

import java.util.Date;

/**
 * What a channel keeps about its client: id, token, a state value and when it was made.
 */
public class NettyChannel {
    private final String clientId;
    private final String accessToken;
    private final int state;
    private final Date createDate;

    public NettyChannel(String clientId, String accessToken, int state) {
        this.clientId = clientId;
        this.accessToken = accessToken;
        this.state = state;
        // Stamped with the time the object is built; no field changes after construction.
        this.createDate = new Date();
    }

    public String getClientId() {
        return clientId;
    }

    public Date getCreateDate() {
        return createDate;
    }
}
