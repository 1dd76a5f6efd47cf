package com.soldebex.app.user.core.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

/**
 * Report sink: each call becomes a {@link ReportBean} written to the log as JSON. report() takes a
 * request trace, bpForCounter() counts one user action (its point) with optional data. Once
 * init() has run, the records also carry the environment, version, user and device.
 */
public class Report {

    private static final String TAG = "Report";

    private final Gson gson = new Gson();
    private Context context;
    private String env = "release";
    private String versionName;

    private Report() {
    }

    public static Report getInstance() {
        return ReportHolder.INSTANCE;
    }

    public void init(Context context, boolean isDebug) {
        // The application context is kept so this process-wide object holds no activity.
        this.context = context.getApplicationContext();
        this.env = isDebug ? "debug" : "release";
        try {
            versionName = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // If the lookup fails, ver stays null, and Gson leaves null fields out of the JSON by
            // default.
            versionName = null;
        }
    }

    public void report(String text) {
        ReportBean bean = newBean("report");
        bean.setData(text);
        write(bean);
    }

    public void bpForCounter(String point, Object data) {
        ReportBean bean = newBean("counter");
        bean.setPoint(point);
        bean.setData(data);
        write(bean);
    }

    private ReportBean newBean(String event) {
        ReportBean bean = new ReportBean();
        bean.setEnv(env);
        bean.setEvent(event);
        // Epoch milliseconds, in text form.
        bean.setTime(String.valueOf(System.currentTimeMillis()));
        bean.setVer(versionName);
        // Before init, context is null, so user and device ids are left out and env stays
        // "release".
        if (context != null) {
            bean.setUid(UserInfoUtil.getInstance().getUserId());
            bean.setDc(UserInfoUtil.getInstance().getDeviceId());
        }
        return bean;
    }

    private void write(ReportBean bean) {
        // Records only go to the log under the tag "Report"; nothing else is done with them here.
        Log.i(TAG, gson.toJson(bean));
    }

    private static class ReportHolder {
        private static final Report INSTANCE = new Report();
    }
}
