// Plain stand-in for the AliHA SDK (called members only): start configuration.
package com.alibaba.ha.adapter;

import android.app.Application;
import android.content.Context;

public class AliHaConfig {
    public String appKey;
    public String appVersion;
    public String appSecret;
    public String channel;
    public String userNick;
    public Application application;
    public Context context;
    public boolean isAliyunos;
}
