/*
 * Turns one TCPClient into the app's push connection. init must run before start, so the client
 * has its context, host and port. start installs a listener and connects. On each connect the
 * listener sends a RegisterMsg and ensures a ten-second heartbeat is scheduled.
 */
package com.soldebex.app.user.core.tcp;

import android.content.Context;
import android.util.Log;

import com.soldebex.app.user.core.tcp.bean.RegisterMsg;
import com.soldebex.app.user.core.tcp.interfaces.ConnectStateListener;
import com.soldebex.app.user.core.tcp.profile.ConnectProfile;
import com.soldebex.app.user.core.thread.ScheduledExecutorManager;

import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PushClient {

    private TCPClient mClient;
    private ScheduledFuture scheduledFuture;

    private PushClient() {
        mClient = new TCPClient();
    }

    private static class PushClientHolder {
        /**
         * Built on the first getInstance call, and that construction also creates the TCPClient.
         */
        private static final PushClient INSTANCE = new PushClient();
    }

    public static PushClient getInstance() {
        return PushClientHolder.INSTANCE;
    }

    public void start() {
        // Replaces any listener set earlier, because TCPClient keeps only one; callbacks other
        // than onConnect only log.
        mClient.addConnectStatusListener(new ConnectStateListener() {
            @Override
            public void onConnect() {
                Log.e("TAG", "长连接已连接");
                register();
                heartBeat();
            }

            @Override
            public void onDisconnect() {
                Log.e("TAG", "长连接已断开");
            }

            @Override
            public void onReconnect(String cause) {
                Log.e("TAG", "长连接重连");
            }

            @Override
            public void receive(String message) {
                Log.e("TAG", "长连接接收消息 " + message);
            }

            @Override
            public void readTimeout() {
                Log.e("TAG", "长连接读超时");
            }
        });
        mClient.connect();
    }

    private void heartBeat() {
        // The null check means a later reconnect reuses the first schedule instead of adding a
        // second heartbeat task. TCPClient.heartBeat itself skips sending while disconnected.
        if (scheduledFuture == null) {
            //10秒钟一次心跳
            scheduledFuture = ScheduledExecutorManager.getInstance().addScheduledExecutor(new TimerTask() {
                @Override
                public void run() {
                    if (mClient != null) mClient.heartBeat();
                }
            }, 0, 10, TimeUnit.SECONDS);
        }
    }

    public void register() {
        final RegisterMsg registerMsg = new RegisterMsg();
        // With a null listener, the result of the send is not reported.
        mClient.request(registerMsg, null);
    }

    public void close() {
        if (mClient == null) {
            mClient = new TCPClient();
        }
        mClient.disconnect();
    }

    public boolean isOpen() {
        // True only while TCPClient has a channel and its connected flag is set.
        return mClient.isConnect();
    }

    public void init(Context context, boolean isDebug, String path, int port) {
        ConnectProfile profile = new ConnectProfile.Builder()
                .path(path)
                .port(port)
                .debug(isDebug)
                .build();//创建一个链接配置
        mClient.init(context, profile);//第一个参数是上下文，第二个参数是长连接配置
    }
}
