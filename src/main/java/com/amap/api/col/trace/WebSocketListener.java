/*
 * Callbacks the client fires for session open, close, error, ack failures and business replies.
 */
package com.amap.api.col.trace;

public interface WebSocketListener {
    void onOpen();

    void onClose(int code);

    void onError(Exception ex);

    void onAck(int failedReason, WebSocketMessage message);

    void onMessage(WebSocketMessage message);
}
