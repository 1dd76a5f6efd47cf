/*
 * Callbacks reporting request success, failure with its exception, or disconnection.
 */
package com.soldebex.app.user.core.tcp.interfaces;

public interface RequestMessageListener {

    void onSuccess();

    void onFailed(Exception e);

    void onDisconnect();
}
