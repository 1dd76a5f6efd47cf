// Plain stand-in for the JMessage IM SDK (called members only): whether a message was sent or received.
package cn.jpush.im.android.api.enums;

public enum MessageDirect {
    send, receive
}
