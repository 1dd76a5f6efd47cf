// Plain stand-in for the JMessage IM SDK (called members only): result callback carrying a value.
package cn.jpush.im.android.api.callback;

public abstract class RequestCallback<T> {
    public abstract void gotResult(int responseCode, String responseMessage, T result);
}
