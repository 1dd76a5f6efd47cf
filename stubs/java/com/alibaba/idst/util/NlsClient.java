// Plain stand-in for the Aliyun NLS speech SDK (called members only): creates synthesizer requests that never reach the service.
package com.alibaba.idst.util;

public class NlsClient {

    public SpeechSynthesizer createSynthesizerRequest(SpeechSynthesizerCallback callback) {
        return new SpeechSynthesizer(callback);
    }

    public void release() {
    }
}
