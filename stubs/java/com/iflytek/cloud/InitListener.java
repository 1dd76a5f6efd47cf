// Plain stand-in for the iFlytek speech SDK (called members only): engine init listener.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
