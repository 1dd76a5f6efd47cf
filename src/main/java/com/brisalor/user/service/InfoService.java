/*
 * Foreground service that listens for in-app broadcasts about passenger orders and shows a dialog
 * over the current activity when an order is cancelled. onCreate starts the foreground
 * notification first, then registers PassengerReceiver for AppConstant.SERVICE_RECEIVER on the
 * application context; onDestroy unregisters it. Every broadcast goes through dealBroadcast, which
 * reads the message type and the JSON body. Only ORDER_CANCEL leads to onTravelCancel, which
 * builds the dialog and can open TravelActivity2_3 for that order.
 */
package com.brisalor.user.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.brisalor.user.R;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.travel.activity.TravelActivity2_3;
import com.soldebex.app.user.travel.config.AppConstant;
import com.soldebex.app.user.core.tcp.bean.MsgType;
import com.soldebex.app.user.core.tcp.bean.OrderCancelMsg;
import com.soldebex.app.user.travel.view.CustomDialog;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.AppUtils;

public class InfoService extends Service {

    public static final String TAG = "InfoService";
    private PassengerReceiver receiver;
    private CustomDialog contactDialog;//对话窗口

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        // Runs before the receiver is registered, so the service is already in the foreground
        // before any broadcast is handled.
        addForegroundNotification();

        receiver = new PassengerReceiver(new Handler());
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstant.SERVICE_RECEIVER);
        // On API 33 and above the receiver is registered as not exported, so only broadcasts from
        // this app reach it. Older versions take no export flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            LocationApplication.getContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            LocationApplication.getContext().registerReceiver(receiver, filter);
        }
    }


    /**
     * A non-static inner class, so it can call the service's dealBroadcast; it passes on every
     * received intent unchanged.
     */
    class PassengerReceiver extends BroadcastReceiver {
        private final Handler handler;
        private static final String TAG = "PassengerReceiver";

        public PassengerReceiver(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            dealBroadcast(context, intent);
        }
    }

    private void dealBroadcast(Context context, Intent intent) {
        // The type extra is read as a MsgType. A null type ends handling before the JSON body is
        // parsed.
        MsgType type = (MsgType) intent.getExtras().get("type");
        String message = intent.getStringExtra("baseMsg");
        if (type == null) {
            return;
        }
        if (context == null) {
            return;
        }
        switch (type) {
            case ORDER_CANCEL:
                Gson gson = new Gson();
                OrderCancelMsg orderCancelMsg = gson.fromJson(message, OrderCancelMsg.class);
                final String orderId = orderCancelMsg.getOrderId();
                // No dialog appears while TravelActivity2_3 is in front, because that is the
                // screen the dialog's details button would open.
                if (AppManager.getAppManager().currentActivity().getClass()== TravelActivity2_3.class){
                    return;
                }
                onTravelCancel(orderId);
                break;
            default:
                break;
        }

    }

    private void onTravelCancel(final String orderId) {
        // The dialog is attached to whatever activity AppManager reports as current. The field is
        // replaced on each cancellation, so the button handlers dismiss the newest dialog.
        contactDialog = new CustomDialog(AppManager.getAppManager().currentActivity());
        contactDialog.builder(true).setTitle("订单取消").setBottomContentTxt("您的订单已经被取消").setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contactDialog.dismiss();
            }
        }).setPositiveButton(getString(R.string.text_details), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only while the view is in the pressed state, so a programmatic click
                // without a touch does not open the details screen.
                if (view.isPressed()){
                    contactDialog.dismiss();
                    Intent intent = new Intent(LocationApplication.getContext(), TravelActivity2_3.class);
                    intent.putExtra("orderId",orderId);
                    // The activity is started from the service, which has no task of its own, so
                    // FLAG_ACTIVITY_NEW_TASK is needed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        if (!contactDialog.isShowing()) {
            contactDialog.show();
        }
    }

    private String createNotificationChannel(String channelId, String channelName) {
        int importance = NotificationManager.IMPORTANCE_NONE;
        NotificationChannel chan = new NotificationChannel(channelId,
                channelName, importance);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        service.createNotificationChannel(chan);
        return channelId;
    }

    /**
     * 添加前台通知
     */
    private void addForegroundNotification() {
        startForeground(2001, AppUtils.buildNotification());
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            // Unregistered through the same application context used for registering. Clearing the
            // field means a second onDestroy call skips the unregister.
            LocationApplication.getContext().unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Uses the default start mode; the service does its work in onCreate and in the receiver,
        // not per start command.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because clients start this service rather than bind to it.
        return null;
    }
}
