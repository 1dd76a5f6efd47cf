// Plain stand-in for the JMessage IM SDK (called members only): chat room target info.
package cn.jpush.im.android.api.model;

public class ChatRoomInfo {
}
