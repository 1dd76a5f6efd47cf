// Plain stand-in for the JVerification SDK (called members only): one-click login result listener.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
