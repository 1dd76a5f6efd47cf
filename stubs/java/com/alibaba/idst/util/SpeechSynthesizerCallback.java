// Plain stand-in for the Aliyun NLS speech SDK (called members only): synthesis callback.
package com.alibaba.idst.util;

public interface SpeechSynthesizerCallback {
    void onSynthesisStarted(String msg, int code);

    void onBinaryReceived(byte[] data, int code);

    void onMetaInfo(String msg, int code);

    void onSynthesisCompleted(String msg, int code);

    void onTaskFailed(String msg, int code);

    void onChannelClosed(String msg, int code);
}
