// Plain stand-in for the JVerification SDK (called members only): result callback.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T content);
}
