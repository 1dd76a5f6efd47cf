// Plain stand-in for the JMessage IM SDK (called members only): result callback of an IM call.
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
