// Plain stand-in for the JMessage IM SDK (called members only): event of a clicked IM notification (never posted here).
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class NotificationClickEvent {
    private final Message message;

    public NotificationClickEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
