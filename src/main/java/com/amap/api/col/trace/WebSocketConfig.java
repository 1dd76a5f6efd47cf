/*
 * Holds the settings the client reads in its constructor and in connect: server URL, business id,
 * keep-alive and ack timeout in seconds, client info for signing, key and extra query parameters.
 * Each setter returns this for chaining.
 */
package com.amap.api.col.trace;

import android.text.TextUtils;

import java.util.Map;

public final class WebSocketConfig {

    /**
     * Default server address; setUrl replaces it only with a non-empty value.
     */
    private String url = "wss://ric-ws.amap.com/ws/openapi/driver/sdk";
    private String businessId = "";
    // 单位：秒，默认60
    private int keepAliveSeconds = 60;
    // 单位：秒，默认5
    private int ackTimeoutSeconds = 5;
    private ClientInfo signProvider = null;

    private String key = null;
    private Map<String, String> headers = null;

    public int getKeepAlive() {
        return keepAliveSeconds;
    }

    /**
     * Sets 3 seconds, since Math.max(3, 3) is 3, which gives a 3000 ms ack timeout in the client.
     */
    public WebSocketConfig applyDefaultAckTimeout() {
        this.ackTimeoutSeconds = Math.max(3, 3);
        return this;
    }

    public WebSocketConfig setUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        }
        return this;
    }

    public WebSocketConfig setSignProvider(ClientInfo clientInfo) {
        this.signProvider = clientInfo;
        return this;
    }

    /**
     * Sets 60 seconds, since Math.max(10, 60) is 60, so the client then advertises keepAlive 63.
     */
    public WebSocketConfig applyDefaultKeepAlive() {
        this.keepAliveSeconds =  Math.max(10, 60);
        return this;
    }

    public WebSocketConfig setBusinessId(String businessId) {
        this.businessId = businessId;
        return this;
    }

    /**
     * Returned without copying, so the client's removal of ts, scode and empty keys changes this
     * map.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getUrl() {
        return url;
    }

    public int getAckTimeout() {
        return ackTimeoutSeconds;
    }

    public String getBusinessId() {
        return businessId;
    }

    public ClientInfo getSignProvider() {
        return signProvider;
    }

    public WebSocketConfig setKey(String key) {
        this.key = key;
        return this;
    }

    public String getKey() {
        return key;
    }
}
