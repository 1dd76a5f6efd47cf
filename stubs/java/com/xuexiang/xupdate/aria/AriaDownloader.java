// Plain stand-in for the XUpdate Aria plugin (called members only): hands out a network service that is never used.
package com.xuexiang.xupdate.aria;

import android.content.Context;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

public class AriaDownloader {
    public static IUpdateHttpService getUpdateHttpService(Context context) {
        return new IUpdateHttpService() {
        };
    }
}
