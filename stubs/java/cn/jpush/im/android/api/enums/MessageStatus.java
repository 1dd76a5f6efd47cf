// Plain stand-in for the JMessage IM SDK (called members only): where a message stands in its sending or receiving.
package cn.jpush.im.android.api.enums;

public enum MessageStatus {
    created, send_going, send_success, send_fail, receive_success
}
