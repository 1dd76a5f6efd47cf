// Plain stand-in for the JMessage IM SDK (called members only): event of received chat room messages (never posted here).
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomMessageEvent {
    private final List<Message> messages;

    public ChatRoomMessageEvent(List<Message> messages) {
        this.messages = messages != null ? messages : new ArrayList<Message>();
    }

    public List<Message> getMessages() {
        return messages;
    }
}
