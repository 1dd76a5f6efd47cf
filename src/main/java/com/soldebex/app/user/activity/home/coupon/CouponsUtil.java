/*
 * Shows coupon pushes in a single dialog on the home activity, however many coupons arrive.
 * initLiveEvent forwards GET_COUPON events from the "SEND_COUPON" bus to dealCoupon. dealCoupon
 * queues each payload on a handler bound to the constructing thread's looper. The handler parses
 * the JSON. The first message after a reset builds the dialog, and every message fills it with its
 * coupon. unRegisterReceiver tears down this state and clears the shared instance.
 */
package com.soldebex.app.user.activity.home.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.soldebex.app.user.core.tcp.bean.CouponRecMsg;
import com.soldebex.app.user.core.tcp.bean.MsgType;
import com.soldebex.app.user.travel.config.AppConstant;
import com.soldebex.app.user.update.UpdateUtil;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.view.CouponDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 优惠券的弹窗逻辑 处理多张优惠券的情况
 */
public class CouponsUtil {
    /**
     * Shared instance; unRegisterReceiver sets it to null so the next gainInstance builds a fresh
     * one.
     */
    private static CouponsUtil couponsUtil;
    /**
     * True from construction until unRegisterReceiver; once false, checkIsRecycle drops incoming
     * messages and tears down the dialog.
     */
    private boolean isRegister = false;
    private boolean needShowCouponDialog = false;
    /**
     * Coupon messages accepted since the last reset; at zero, the next message is treated as the
     * first and creates the dialog.
     */
    private int couponCount = 0;
    private CouponDialog couponDialog;
    /**
     * Uses the looper of the thread that constructs the instance, so the first gainInstance call
     * needs a thread with a looper; on a thread without one, myLooper() returns null and creating
     * the Handler fails.
     */
    private CouponHandler couponHandler = new CouponHandler(Looper.myLooper());

    public void initLiveEvent(Context context, LifecycleOwner lifecycleOwner) {
        // Observation ends with lifecycleOwner. The intent extras carry a MsgType under "type" and
        // the JSON payload under "baseMsg", and types other than GET_COUPON are ignored.
        LiveEventBus.get("SEND_COUPON", Intent.class).observe(lifecycleOwner, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {

                Bundle bundle = intent.getExtras();
                MsgType msgType = (MsgType)bundle.get("type");
                String message = intent.getStringExtra("baseMsg");
                if (msgType != null && context != null) {
                    if (msgType == MsgType.GET_COUPON){
                        dealCoupon(message);
                    }
                }
            }
        });
    }

    public static CouponsUtil gainInstance() {
        if (couponsUtil==null){
            couponsUtil=new CouponsUtil();
        }
        return couponsUtil;
    }

    private CouponsUtil(){
        isRegister=true;
        couponCount = 0;
     }
    /**
     * Sets isRegister false first so checkIsRecycle dismisses the dialog and zeroes the counters.
     * Events that still reach this instance's observer are then discarded, because isRegister
     * never returns to true.
     */
    public  void unRegisterReceiver() {
        ILog.p("coupon unRegisterReceiver");
        isRegister=false;
        if (couponHandler != null) {
            couponHandler.removeCallbacksAndMessages(null);
        }
        checkIsRecycle();
        couponsUtil=null;
    }

    /**
     * Returns true after resetting dialog state when unregistered; otherwise it only logs and
     * returns false.
     */
    private boolean checkIsRecycle() {
        //如果Activity被回收了 销毁CouponDialog
        if (!isRegister ) {
            if (couponDialog != null) {
                couponDialog.dismiss();
                couponDialog = null;
            }
            needShowCouponDialog = false;
            couponCount = 0;
            ILog.p("coupon IsRecycled and activity isFinish needShowCouponDialog "+needShowCouponDialog+" couponCount "+ couponCount);

            return true;
        }
        ILog.p("coupon isNot recycle "+" needShowCouponDialog "+needShowCouponDialog+" couponCount "+ couponCount);
        return false;
    }

    /**
     * Both branches post the same immediate message with the pre-increment count in arg2, so after
     * a reset the first message carries 0 and later ones carry 1, 2 and so on.
     */
    private  void dealCoupon(String baseMsg) {
        if (checkIsRecycle()) {
            return;
        }
        ILog.p("coupon tcp过来的次数 "+couponCount+" 内容 "+baseMsg);
        if (couponCount >= 1) {
            Message message = couponHandler.obtainMessage();
            message.what = 0;
            message.obj = baseMsg;
            message.arg2 = couponCount;
            couponHandler.sendMessageDelayed(message, 0);
        } else {
            Message message = couponHandler.obtainMessage();
            message.what = 0;
            message.obj = baseMsg;
            message.arg2 = couponCount;
            couponHandler.sendMessageDelayed(message, 0);
        }
        couponCount++;
    }

    /**
     * True from building the first coupon's dialog until it is dismissed or reset, even when
     * showing was deferred, so callers can show it later with showDialog.
     */
    public boolean isNeedShowCouponDialog() {
        return needShowCouponDialog;
    }

    /**
     * Only shows a dialog that was already built; nothing happens before the first coupon or while
     * the home activity is missing or finishing.
     */
    public void showDialog(){
        if (!isRegister) {
            return;
        }
        if (AppManager.getAppManager().getHomeActivity() != null && !AppManager.getAppManager().getHomeActivity().isFinishing()) {

            if (couponDialog != null) {
                ILog.p("coupon show dialog");
                couponDialog.show();
            }
        }
    }

    private class CouponHandler extends Handler {
        CouponHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //如果是被回收了的 不显示
            if (checkIsRecycle()) {
                return;
            }
            //如果Activity被回收了 不显示
            if (AppManager.getAppManager().getHomeActivity() == null || AppManager.getAppManager().getHomeActivity().isFinishing()) {
                // A message dropped here has already advanced couponCount, so later messages carry
                // a non-zero arg2 and do not build a dialog.
                return;
            }
            if (msg.what == 0) {
                String baseMsg = String.valueOf(msg.obj);
                ILog.p("coupon receive " + ", isNewTcp " + (msg.arg2==0));
                Gson gson = new Gson();

                CouponRecMsg couponRecMsg = gson.fromJson(baseMsg, new TypeToken<CouponRecMsg>() {
                }.getType());
                if (msg.arg2 == 0) {
                    // 第一条优惠券消息时创建弹窗
                    couponDialog = new CouponDialog(new CouponDialog.Callback() {
                        @Override
                        public void onDouponDismiss() {
                            // Dismissal zeroes the count, so the next coupon builds a new dialog.
                            needShowCouponDialog = false;
                            couponCount = 0;
                            ILog.p("coupon onDouponDismiss needShowneedShowCouponDialog "+needShowCouponDialog+" couponCount "+couponCount);
                        }
                    }).builder(AppManager.getAppManager().getHomeActivity());
                    needShowCouponDialog = true;
                    ILog.p("coupon needShowneedShowCouponDialog true");
                    // Showing waits while an advertisement, update or forced-download dialog is
                    // up; needShowCouponDialog stays true for a later showDialog.
                    if (!AppConstant.isShowingAdv && !UpdateUtil.isShowingDialog && !AppConstant.isForceDownLoadDialogShow) {
                        couponDialog.show();
                    }

                }
                // Every message, first or later, pushes its coupon into the one current dialog
                // instead of opening another.
                if (couponDialog != null) {
                    couponDialog.setData(couponRecMsg);
                }

            }
        }
    }
}
