// Plain stand-in for the Aliyun NLS speech SDK (called members only): no speech service, so start() reports the task failed and the channel closed, with no audio.
package com.alibaba.idst.util;

public class SpeechSynthesizer {
    private final SpeechSynthesizerCallback callback;
    private String token;
    private String appkey;
    private String voice;
    private String sampleRate;
    private String format;
    private String text;

    SpeechSynthesizer(SpeechSynthesizerCallback callback) {
        this.callback = callback;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setSampleRate(String sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int start() {
        if (callback != null) {
            callback.onTaskFailed("speech service not available", -1);
            callback.onChannelClosed("channel closed", 0);
        }
        return 0;
    }

    public int stop() {
        return 0;
    }
}
