// Plain stand-in for the JMessage IM SDK (called members only): conversation types (only single chats exist here).
package cn.jpush.im.android.api.enums;

public enum ConversationType {
    single
}
