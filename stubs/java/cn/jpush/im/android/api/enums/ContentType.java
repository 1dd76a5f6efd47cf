// Plain stand-in for the JMessage IM SDK (called members only): message content types.
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, custom, voice, location
}
