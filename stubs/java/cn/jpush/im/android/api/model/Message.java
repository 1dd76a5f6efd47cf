// Plain stand-in for the JMessage IM SDK (called members only): a message; sending keeps it in its conversation, nothing leaves the device.
package cn.jpush.im.android.api.model;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class Message {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    /**
     * The server id is just the local id here, since no server assigns one.
     */
    private final Long serverMessageId = (long) id;
    private final long createTime = System.currentTimeMillis();
    private final Conversation conversation;
    private final MessageContent content;
    private final UserInfo fromUser;
    private final MessageDirect direct;
    private BasicCallback onSendCompleteCallback;
    private boolean sent;
    private boolean completed;
    private boolean cancelled;

    Message(Conversation conversation, MessageContent content, UserInfo fromUser, MessageDirect direct) {
        this.conversation = conversation;
        this.content = content;
        this.fromUser = fromUser != null ? fromUser : new UserInfo("", null);
        this.direct = direct;
    }

    public int getId() {
        return id;
    }

    public Long getServerMessageId() {
        return serverMessageId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public MessageDirect getDirect() {
        return direct;
    }

    /** Received messages are received; a sent one is created, going until its result, then done or failed. */
    public MessageStatus getStatus() {
        if (direct == MessageDirect.receive) {
            return MessageStatus.receive_success;
        }
        if (!sent) {
            return MessageStatus.created;
        }
        if (!completed) {
            return MessageStatus.send_going;
        }
        return cancelled ? MessageStatus.send_fail : MessageStatus.send_success;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public Object getTargetInfo() {
        return conversation.getTargetInfo();
    }

    public BasicCallback getOnSendCompleteCallback() {
        return onSendCompleteCallback;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.onSendCompleteCallback = callback;
    }

    public boolean isSendCompleteCallbackExists() {
        return onSendCompleteCallback != null;
    }

    /** A send not yet reported completes as failed. */
    public void cancelSend() {
        if (!completed) {
            cancelled = true;
        }
    }

    /**
     * Stand-in internal for JMessageClient.sendMessage: keeps the message in its conversation and
     * reports the result on the main thread, to the callback set by then.
     */
    public void send() {
        sent = true;
        conversation.keep(this);
        // The result is posted to the main looper with no network round trip, so it reports
        // success unless cancelSend ran before the post runs, unlike the SDK, which reports its
        // server's answer.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                completed = true;
                BasicCallback callback = onSendCompleteCallback;
                if (callback != null) {
                    callback.gotResult(cancelled ? -1 : 0, cancelled ? "send cancelled" : "Success");
                }
            }
        });
    }

    public String toJson() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("msg_id", id);
        json.put("server_message_id", serverMessageId);
        json.put("msg_type", getContentType().name());
        json.put("direct", direct.name());
        json.put("from_id", fromUser.getUserName());
        json.put("target_id", ((UserInfo) getTargetInfo()).getUserName());
        json.put("create_time", createTime);
        json.put("content", content);
        return new Gson().toJson(json);
    }
}
