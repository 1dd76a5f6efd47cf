/*
 * Callback for push events: an incoming message with its title, and the extras of an opened
 * notification.
 */
package com.soldebex.app.user.core.module.interfaces;

public interface JpushModuleInterface {
    public void onMessage(String title,String message);
    public void onNotifyMessageOpened(String extras);
}
