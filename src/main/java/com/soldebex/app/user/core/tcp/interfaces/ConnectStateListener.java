/*
 * Callbacks for connect, disconnect, received text, read timeout and reconnect with an id.
 */
package com.soldebex.app.user.core.tcp.interfaces;

public interface ConnectStateListener {

    void onConnect();

    void onDisconnect();

    void receive(String data);

    void readTimeout();

    void onReconnect(String id);
}
