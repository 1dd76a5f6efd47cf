/*
 * Foreground service that polls an HTTPS address on a background thread every two seconds and
 * records in the static isNetsOnline flag whether a request got through. The static isStart flag
 * stops onStartCommand from launching a second polling thread. When onDestroy clears it, the loop
 * ends after its current pass.
 */
package com.brisalor.user.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;

import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;

import java.net.HttpURLConnection;
import java.net.URL;

public class NetReadService extends Service {

    /**
     * Reset in onCreate and onDestroy; set true by onStartCommand while a polling thread runs.
     */
    public static boolean isStart = false;
    /**
     * Starts true. A request that throws sets it false, and only an HTTP 200 response sets it true
     * again; any other status code leaves it unchanged.
     */
    public static boolean isNetsOnline = true;

    public NetReadService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ILog.p("onCreate");
        isStart = false;
        addForegroundNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated start commands while polling return early, so each service instance creates
        // only one thread.
        if (isStart){
            return super.onStartCommand(intent, flags, startId);
        }
        isStart = true;
        new Thread() {
            @Override
            public void run() {
                // 每隔2秒检测网络情况
                super.run();

                // Once onDestroy clears isStart, the loop exits after the current check and sleep.
                while (isStart){
                    try {
                        checkNet();
                        Thread.sleep(2000);//每隔2秒检测网络情况

                    } catch (InterruptedException e) {
                        // An interrupt is only logged, and the loop continues while isStart stays
                        // true.
                        e.printStackTrace();
                    }
                }
            }
        }.start();

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 添加前台通知
     */
    private void addForegroundNotification() {
        startForeground(2001, AppUtils.buildNotification());
    }

    /**
     *  android 8.0 以上需要特殊处理 添加通道
     */
    private String  createNotificationChannel(String channelId, String channelName){
        int importance = NotificationManager.IMPORTANCE_NONE;
        NotificationChannel chan = new NotificationChannel(channelId,
                channelName, importance);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        service.createNotificationChannel(chan);
        return channelId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isStart = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void checkNet(){

        // The condition counts < 1 allows a single attempt: success breaks out at once, and a
        // failure raises counts to 1, which also ends the loop.
        int counts = 0;
        while (counts <1) {
            HttpURLConnection urlConnection = null;
            try {
                urlConnection = (HttpURLConnection) new URL("https://www.pgyer.com/").openConnection();
                // getResponseCode connects and waits for the server's status line; a connection
                // failure or timeout throws into the catch below.
                int state = urlConnection.getResponseCode();
                ILog.p("isNetOnline counts: "+counts+"=state: "+state);
                if (state == HttpURLConnection.HTTP_OK) {
                    isNetsOnline = true;
                }
                break;
            }catch (Exception ignore){
                isNetsOnline = false;
                counts++;
                ILog.p("isNetOnline URL不可用，连接第 " + counts + " 次");
            } finally {
                if (urlConnection != null) {
                    // Disconnecting in finally releases the connection whether the check succeeded
                    // or threw.
                    urlConnection.disconnect();
                }
            }
        }
    }
}
