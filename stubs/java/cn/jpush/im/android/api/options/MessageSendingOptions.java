// Plain stand-in for the JMessage IM SDK (called members only): sending options (no notification is pushed here).
package cn.jpush.im.android.api.options;

/**
 * These values are stored but nothing here reads them, unlike the SDK, which applies them when
 * sending.
 */
public class MessageSendingOptions {
    private boolean customNotificationEnabled;
    private boolean needReadReceipt;
    private boolean showNotification = true;
    private String notificationTitle;
    private String notificationText;

    public void setCustomNotificationEnabled(boolean enabled) {
        this.customNotificationEnabled = enabled;
    }

    public void setNeedReadReceipt(boolean needReadReceipt) {
        this.needReadReceipt = needReadReceipt;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public void setNotificationTitle(String title) {
        this.notificationTitle = title;
    }

    public void setNotificationText(String text) {
        this.notificationText = text;
    }
}
