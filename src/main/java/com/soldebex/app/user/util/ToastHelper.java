/*
 * Shows short toasts from any thread by posting to a Handler on the main looper and creating a new
 * Toast from the application context each time. On API 25 (N_MR1), hook uses reflection to replace
 * the toast's internal handler with a wrapper that discards exceptions thrown while its messages
 * are dispatched. The reflective fields are looked up once in the static block. If that lookup
 * fails they stay null, and the resulting error inside hook is swallowed by its catch.
 */
package com.soldebex.app.user.util;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.soldebex.app.user.LocationApplication;

import java.lang.reflect.Field;

public class ToastHelper {

    private static Toast sToast;
    private static Field sField_TN;
    private static Field sField_TN_Handler;

    public static Handler handler;

    static {
        try {
            sField_TN = Toast.class.getDeclaredField("mTN");
            sField_TN.setAccessible(true);
            sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
            sField_TN_Handler.setAccessible(true);
        } catch (Exception e) {
        }

        handler = new Handler(Looper.getMainLooper());
    }

    private static void hook(Toast toast) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                Object tn = sField_TN.get(toast);
                Handler preHandler = (Handler) sField_TN_Handler.get(tn);
                sField_TN_Handler.set(tn, new SafelyHandlerWarpper(preHandler));
            } catch (Exception e) {
            }
        }
    }

    /**
     * dispatchMessage takes Handler's normal path into handleMessage here, which forwards to the
     * toast's original handler; any exception along the way is dropped.
     */
    public static class SafelyHandlerWarpper extends Handler {

        private Handler impl;

        public SafelyHandlerWarpper(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            //需要委托给原Handler执行
            impl.handleMessage(msg);
        }

    }

    public static void showDataWarn() {
        showToast("数据异常");
    }

    public static void showNetWarn() {
        showToast("当前网络不可用，请检查网络连接");
    }

    public static void showToast(String content) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Each call replaces sToast; the previous toast is not cancelled first.
                sToast = Toast.makeText(LocationApplication.getInstance().getApplicationContext(), content, Toast.LENGTH_SHORT);
                hook(sToast);
                sToast.show();
            }
        });
    }

}
