/*
 * Handles callbacks from the Alibaba Cloud push SDK. Notifications are logged and posted again as
 * a local system notification, and data messages titled "tcp" go to NettyUtil.dealMsg. The
 * remaining callbacks only log. Tapping the local notification sends a broadcast to
 * NotificationReceiver, which decides whether to open the start screen.
 */
package com.brisalor.user.ali_push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.brisalor.user.R;
import com.soldebex.app.user.core.tcp.NettyUtil;
import com.soldebex.app.user.util.ILog;

import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * 自定义接收器，继承MessageReceiver
 */
public class MyMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "receiver";

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        ILog.p("REC_TAG Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
        // The push is shown again through showNotification, which clears the app's other
        // notifications first.
        showNotification(context, title, summary);
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        ILog.p( "REC_TAG onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
        // Only a message whose title is exactly "tcp" is forwarded, with its content and a null
        // second argument. Every other message is only logged.
        if (cPushMessage.getTitle().equals("tcp")){
            NettyUtil.gainInstance().dealMsg(cPushMessage.getContent(),null);
        }
    }

    /**
     * 应用处于前台时通知到达回调。注意：该方法仅对自定义样式通知有效。
     *
     * @param context
     * @param title 通知标题
     * @param summary 通知内容
     * @param extraMap 通知附加字段
     * @param openType 通知打开类型
     * @param openActivity 通知打开的activity
     * @param openUrl 通知打开的url
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        ILog.p("REC_TAG onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap +
                ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }

    /**
     * 无跳转的打开通知。点击通知回调。
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        ILog.p("REC_TAG onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    /**
     * 点击通知回调
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        ILog.p( "REC_TAG onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
    ILog.p("REC_TAG onNotificationRemoved");
    }
    private void showNotification(Context context,String title,String message){
        Notification.Builder builder = null;
        // A random id is drawn from a generator seeded with the current nanosecond time. Because
        // cancelAll runs just before, at most one notification from this method is on screen at a
        // time anyway.
        int notifyId = new Random(System.nanoTime()).nextInt();
        Notification notification;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only earlier pushes,
        // before the new one is shown.
        notificationManager.cancelAll();
        builder = new Notification.Builder(context);
        builder.setContentTitle(title).setContentText(message).setWhen(System.currentTimeMillis())
                .setAutoCancel(true).setSmallIcon(R.mipmap.ic_launcher2)
                .setAutoCancel(true).setContentIntent(createIntent(context,null));
        // From Android O a notification needs a channel, so the channel is created and its id set
        // on the builder. The id passed to NotificationChannel and to setChannelId must match.
        // Creating a channel whose id already exists does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("com.brisalor.user", "driver", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId("com.brisalor.user");
        }
        notification = builder.getNotification();
        notificationManager.notify(notifyId, notification);
    }
    /**
     * Builds the tap action as a broadcast explicitly addressed to NotificationReceiver with an
     * empty bundle. Request code 0 with FLAG_UPDATE_CURRENT means every call yields the same
     * PendingIntent, with its extras replaced by the latest call's.
     */
    public PendingIntent createIntent(Context context, JSONObject object){
        Bundle bundle=new Bundle();
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, NotificationReceiver.class);
        // The receiver is named by setClass, so delivery does not depend on this action string
        // matching an intent filter.
        intent.setAction("com.brisalor.user.br.MessageReceiver");
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
