package com.brisalor.user.activity.home;

/**
 * Stores a callback, but dealQrCodeInfo does nothing with its result.
 */
public class ScanQrCodePresenter {
    private Callback callback;

    public interface Callback {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void dealQrCodeInfo(String result) {
    }
}
