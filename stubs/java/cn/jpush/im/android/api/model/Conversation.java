// Plain stand-in for the JMessage IM SDK (called members only): a single chat whose sent messages are kept in memory.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Conversation {
    private static final Object LOCK = new Object();
    /** Conversations that hold a message, the most recently used first. */
    private static final List<Conversation> kept = new ArrayList<>();

    private final UserInfo target;
    private final List<Message> messages = new ArrayList<>();
    private int readCount;

    Conversation(UserInfo target) {
        this.target = target;
    }

    /** Returns the kept conversation with this user, or a new one that is kept once a message is sent. */
    public static Conversation createSingleConversation(String username, String appKey) {
        Conversation kept = find(username);
        return kept != null ? kept : new Conversation(new UserInfo(username, appKey));
    }

    /** Stand-in internal for JMessageClient: the kept conversation with this user, or null. */
    public static Conversation find(String username) {
        synchronized (LOCK) {
            for (Conversation c : kept) {
                if (c.target.getUserName().equals(username)) {
                    return c;
                }
            }
            return null;
        }
    }

    /** Stand-in internal for JMessageClient: all kept conversations, the most recently used first. */
    public static List<Conversation> all() {
        synchronized (LOCK) {
            return new ArrayList<>(kept);
        }
    }

    /** Stand-in internal for JMessageClient: forgets the conversation with this user. */
    public static boolean remove(String username) {
        synchronized (LOCK) {
            return kept.remove(find(username));
        }
    }

    void keep(Message message) {
        synchronized (LOCK) {
            if (!messages.contains(message)) {
                messages.add(message);
            }
            kept.remove(this);
            kept.add(0, this);
        }
    }

    public ConversationType getType() {
        return ConversationType.single;
    }

    public Object getTargetInfo() {
        return target;
    }

    public Message createSendMessage(MessageContent content, String customFromName) {
        return new Message(this, content, JMessageClient.getMyInfo(), MessageDirect.send);
    }

    /** Oldest first. */
    public List<Message> getAllMessage() {
        synchronized (LOCK) {
            return new ArrayList<>(messages);
        }
    }

    public List<Message> getMessagesFromNewest(int offset, int limit) {
        List<Message> newest = getAllMessage();
        Collections.reverse(newest);
        int from = Math.max(0, Math.min(offset, newest.size()));
        int to = Math.max(from, Math.min(from + Math.max(0, limit), newest.size()));
        return new ArrayList<>(newest.subList(from, to));
    }

    public boolean deleteMessage(int messageId) {
        synchronized (LOCK) {
            for (Message m : messages) {
                if (m.getId() == messageId) {
                    return messages.remove(m);
                }
            }
            return false;
        }
    }

    /**
     * Reports success without removing or changing the message; the real SDK retracts it on the
     * server and can fail.
     */
    public void retractMessage(Message message, BasicCallback callback) {
        if (callback != null) {
            callback.gotResult(0, "Success");
        }
    }

    /**
     * Messages made here are all sent ones, so this stays 0; the real SDK counts received unread
     * messages.
     */
    public int getUnReadMsgCnt() {
        return Math.max(0, receivedCount() - readCount);
    }

    public boolean resetUnreadCount() {
        readCount = receivedCount();
        return true;
    }

    private int receivedCount() {
        int count = 0;
        for (Message m : getAllMessage()) {
            if (m.getDirect() == MessageDirect.receive) {
                count++;
            }
        }
        return count;
    }
}
