package com.soldebex.app.user.core.tcp.bean;

import java.io.Serializable;

/**
 * Common part of every long-connection message, sent as JSON: its type, and the client id and
 * access token of the signed-in user, taken from {@link Constants} when the message is made.
 */
public class BaseMsg implements Serializable {

    /**
     * A fixed id keeps the serialized form readable while fields change in compatible ways.
     */
    private static final long serialVersionUID = 1L;

    private MsgType type;
    private int cdType;
    private String clientId;
    private String accessToken;

    /**
     * The id and token are read once, here, so a message made before a sign-in or a token change
     * carries the old values.
     */
    public BaseMsg() {
        clientId = Constants.getClientId();
        accessToken = Constants.getAccessToken();
    }

    public MsgType getType() {
        return type;
    }

    public void setType(MsgType type) {
        this.type = type;
    }

    public int getCdType() {
        return cdType;
    }

    public void setCdType(int cdType) {
        this.cdType = cdType;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String toString() {
        // The access token is left out of this text.
        return "BaseMsg{type=" + type + ", cdType=" + cdType + ", clientId='" + clientId + "'}";
    }
}
