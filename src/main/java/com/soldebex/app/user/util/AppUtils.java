/*
 * Collects helpers shared across the app: dp and sp conversion, screen size, money, distance and
 * time text, order and complaint status text, network and root checks, permission checks,
 * TabLayout spacing through reflection, a Gson set up for millisecond dates, and a background
 * notification. Many lookups read strings or resources through LocationApplication.getContext(),
 * so the application must be initialised before they run. Most members are static, but a few are
 * instance methods, and loading() with dismissLoading() share the mDialog field, so each AppUtils
 * instance holds at most one wait dialog and the two calls must be paired.
 */
package com.soldebex.app.user.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ComponentActivity;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.appointment.MyRecyclerViewDirection;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.person.CommonWebActivity;
import com.soldebex.app.user.view.DialogThridUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

public class AppUtils {

    /**
     * Wait dialog opened by loading() on this instance; it is null whenever no dialog is showing.
     */
    private Dialog mDialog;

    public static final int RESULT_START_POSITION = 998;
    public static final int RESULT_END_POSITION = 999;
    private static URL url;
    private static HttpURLConnection con;
    private static int state = -1;
    private static final String TAG = "AppUtils";

    /**
     * Created on first use in buildNotification() and kept for the life of the process.
     */
    private static NotificationManager notificationManager;
    /**
     * Set once the channel has been registered, so later notifications reuse the same channel
     * instead of creating it again.
     */
    private static boolean isCreateChannel = false;
    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";


    /**
     * Hands the conversion to AutoSizeUtils, so the result follows that library's scaling and not
     * a separate calculation here.
     */
    public static int dip2px(Context context, float dpValue) {
        return AutoSizeUtils.dp2px(context, dpValue);
    }

    //使用了AutoSize
    public static int sp2px(Context context, float dpValue) {
        return AutoSizeUtils.sp2px(context, dpValue);
    }

    /**
     * Reads DisplayMetrics from the default display through WindowManager, so the context must be
     * able to supply WINDOW_SERVICE.
     */
    public static int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context
            .WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context
            .WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * 功能：反射方法获取Activity
     */
    public static Activity getActivity() {
        try {
            // 1、反射得到ActivityThread对象
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread")
                .invoke(null);
            // 2、获取ActivityThread里面原有的 mActivities成员变量
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            // 3、得到mActivities 成员变量
            Map<Object, Object> activities = (Map<Object, Object>) activitiesField.get
                (activityThread);
            // 4、从mActivities中找到当前正在运行的activity对象
            for (Object activityRecord : activities.values()) {
                Class<?> activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                // The first record that is not paused wins and ends the search.
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 功能：设置当前的距离
     *
     * @return 当前距离
     */
    @NonNull
    public static String getDistance(int distance) {
        if (distance == 0) {
            return "100米";
        } else if (distance < 1000) {
            return distance + "米";
        } else {
            return (distance / 1000) + "公里";
        }
    }

    /**
     * 功能：保留两位小数的float类型
     *
     * @return 精度高的float
     */
    public static Float FormatForFloat(float num) {
        // new BigDecimal(float) works on the float's exact binary value, so a number stored just
        // below a .xx5 boundary rounds down. The result is turned back into a float, so it is not
        // an exact two-place decimal.
        return new BigDecimal(num)
            .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 功能：获取订单状态
     *
     * @param orderStatus
     * @return
     */
    @NonNull
    public static String getStatus(String orderStatus) {
        // A switch on a String throws NullPointerException for null, and any code not listed gets
        // the default status text.
        switch (orderStatus) {
            case "1":
                return LocationApplication.getContext().getString(R.string.text_status1);
            case "5":
                return LocationApplication.getContext().getString(R.string.text_status5);
            case "10":
                return LocationApplication.getContext().getString(R.string.text_status10);
            case "15":
                return LocationApplication.getContext().getString(R.string.text_status15);
            case "20":
                return LocationApplication.getContext().getString(R.string.text_status20);
            case "25":
                return LocationApplication.getContext().getString(R.string.text_status25);
            default:
                return LocationApplication.getContext().getString(R.string.text_status_default);
        }
    }

    /**
     * 功能：获取投诉的title状态
     *
     * @param complainantType
     * @return
     */
    @NonNull
    public static String getComplaintTitle(int complainantType) {
        // Any code other than 11, 12 or 13 falls back to the driver complaint text, the same text
        // as 11.
        switch (complainantType) {
            case 11:
                return LocationApplication.getContext().getString(R.string.text_driver_complaint);
            case 12:
                return LocationApplication.getContext().getString(R.string.text_vehicle_complaint);
            case 13:
                return LocationApplication.getContext().getString(R.string.text_trip_complaint);
            default:
                return LocationApplication.getContext().getString(R.string.text_driver_complaint);
        }
    }

    /**
     * 功能：将时间换成“00:12:30”类型的
     *
     * @param second
     * @return
     */
    public static String getStringTime(long second) {
        // Takes whole seconds and does not cap hours, e.g. 3725 gives 1 h, 2 min, 5 s, so
        // "01:02:05", and 90000 gives "25:00:00".
        int hour = (int) (second / 3600);
        int minute = (int) (second % 3600 / 60);
        second = second % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
    }


    /**
     * Takes milliseconds; hh is 3,600,000 ms and mi is 60,000 ms. For example, 3,725,000 gives
     * hour 1, minute 2, second 5, so "01:02:05", and any leftover under one second is dropped.
     */
    public static String timeFormat(long ms) {
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;

        int hour = (int) ((ms) / hh);
        int minute = (int) (ms - hour * hh) / mi;
        int second = (int) (ms - hour * hh - minute * mi) / ss;
        String strHour = hour < 10 ? "0" + hour : hour + "";
        String strMinute = minute < 10 ? "0" + minute : minute + "";
        String strSecond = second < 10 ? "0" + second : second + "";
        return strHour + ":" + strMinute + ":" + strSecond;
    }


    /**
     * 功能：我的行程tab栏的底下横线
     *
     * @param tabs
     */
    public static void setTabLine(final TabLayout tabs) {
        // Posted so that it runs after the TabLayout has been laid out, when tab widths are known.
        // Each tab is set to the width of its text, and the space left across the screen width
        // (less the layout's padding) is split into equal left and right margins. If anything
        // fails, the exception is printed and the remaining tabs are left as they are.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                //拿到tabLayout的mTabStrip属性
                try {
                    Field mTabStripField = tabs.getClass().getDeclaredField("mTabStrip");
                    mTabStripField.setAccessible(true);

                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabs);
                    int[] mTextWidthList = new int[mTabStrip.getChildCount()];// 用于保存文本的宽度
                    int mMinWidth = tabs.getContext().getResources().getDisplayMetrics().widthPixels
                        - (tabs.getPaddingStart() + tabs.getPaddingEnd());

                    int tabWidthSum = 0;
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        AppCompatTextView mTextView = (AppCompatTextView) mTextViewField.get
                            (tabView);
                        tabView.setPadding(0, 0, 0, 0);

                        int mWidth = mTextView.getWidth();
                        // A width of 0 means the text has not been laid out yet, so measure(0, 0)
                        // (UNSPECIFIED) is used to get its natural width.
                        if (mWidth == 0) {
                            mTextView.measure(0, 0);
                            mWidth = mTextView.getMeasuredWidth();
                        }
                        mTextWidthList[i] = mWidth;
                        tabWidthSum += mWidth;
                    }
                    //将tab间距的默认宽度去掉
                    int tabBorderWidth = (mMinWidth - tabWidthSum) / mTabStrip.getChildCount() / 2;

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        // 改变每个 tab 的宽度
                        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams)
                            mTabStrip.getChildAt(i).getLayoutParams();
                        mParams.width = mTextWidthList[i];
                        mParams.leftMargin = tabBorderWidth;
                        mParams.rightMargin = tabBorderWidth;

                        mTabStrip.getChildAt(i).setLayoutParams(mParams);
                        mTabStrip.getChildAt(i).invalidate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 新的TabLayout
     *
     * @param tabs
     */
    public static void setTabLineNew(final TabLayout tabs) {
        // Works the same way as setTabLine(), but when a tab contains a child with id tab_view,
        // that child's measured width is added to the text width. The child is only measured and
        // counted on the path where the text width is still 0.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                //拿到tabLayout的mTabStrip属性
                try {
                    Field mTabStripField = tabs.getClass().getDeclaredField("mTabStrip");
                    mTabStripField.setAccessible(true);

                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabs);
                    int[] mTextWidthList = new int[mTabStrip.getChildCount()];// 用于保存文本的宽度
                    int mMinWidth = tabs.getContext().getResources().getDisplayMetrics().widthPixels
                        - (tabs.getPaddingStart() + tabs.getPaddingEnd());

                    int tabWidthSum = 0;
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        AppCompatTextView mTextView = (AppCompatTextView) mTextViewField.get
                            (tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        View labView = null;
                        if (tabView instanceof ViewGroup) {
                            labView = ((ViewGroup) tabView).findViewById(R.id.tab_view);
                        }
                        int mWidth = mTextView.getWidth();
                        if (mWidth == 0) {
                            mTextView.measure(0, 0);
                            if (labView != null) {
                                labView.measure(0, 0);
                                mWidth = mTextView.getMeasuredWidth() + labView.getMeasuredWidth();
                            } else {
                                mWidth = mTextView.getMeasuredWidth();
                            }
                        }
                        mTextWidthList[i] = mWidth;
                        tabWidthSum += mWidth;
                    }
                    //将tab间距的默认宽度去掉
                    int tabBorderWidth = (mMinWidth - tabWidthSum) / mTabStrip.getChildCount() / 2;

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        // 改变每个 tab 的宽度
                        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams)
                            mTabStrip.getChildAt(i).getLayoutParams();
                        mParams.width = mTextWidthList[i];
                        mParams.leftMargin = tabBorderWidth;
                        mParams.rightMargin = tabBorderWidth;

                        mTabStrip.getChildAt(i).setLayoutParams(mParams);
                        mTabStrip.getChildAt(i).invalidate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 功能：截取两位小数
     *
     * @param str
     * @return
     */
    public static String setDouble(String str) {
        // "" + str turns null into the text "null", which BigDecimal rejects with
        // NumberFormatException, as it does any other non-numeric text. Examples: "3.145" gives
        // "3.15" and "2" gives "2.00".
        String dou = "" + str;
        BigDecimal d = new BigDecimal(dou);
        return d.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Same as the two-place version with a chosen scale, e.g. "1.2345" with scale 3 gives "1.235".
     */
    public static String setDouble(String str, int scale) {
        String dou = "" + str;
        BigDecimal d = new BigDecimal(dou);
        return d.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * HALF_UP rounds away from zero on ties, so "2.5" gives "3" and "-2.5" gives "-3". intValue()
     * keeps only the low-order bits, so values outside the int range do not come back as the same
     * number.
     */
    public static String getInt(String str) {
        String dou = "" + str;
        BigDecimal d = new BigDecimal(dou);
        return "" + d.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * 功能：适用于GSON解析
     *
     * @return
     */
    @NonNull
    public static Gson getGson() {
        // Builds a new Gson on each call. Date fields are read from a JSON number as epoch
        // milliseconds; a date sent as a string or object makes getAsJsonPrimitive()/getAsLong()
        // throw. Writing dates keeps Gson's default format.
        GsonBuilder gsonBuilder = new GsonBuilder();
        // 注册一个自定义的解析器，date 按毫秒时间戳解析
        gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context)
                throws JsonParseException {
                return new Date(json.getAsJsonPrimitive().getAsLong());
            }
        });
        return gsonBuilder.create();
    }

    // 检查当前网络，分4大情况：
    //     * 1.手机没开网络               不可访问
    //     * 2.手机连接上网络但是没有网		不可访问
    //     * 3.手机连接wifi上网络			可访问
    //     * 4.手机连接手机网络可以上网	可访问
    public static boolean checkConnectNetwork(Context context) {
        // Returns true only when an active network exists and reports itself connected. No request
        // is made, so this does not prove the internet can be reached.
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context
            .CONNECTIVITY_SERVICE);
        NetworkInfo currentNetworkInfo = conMan.getActiveNetworkInfo();
        return currentNetworkInfo != null && currentNetworkInfo.isConnected();
    }

    /**
     * 功能：检查是否有链接网络
     *
     * @param context
     * @param isNetWorkCallBack
     */
    public static void isNetworkConnected(Context context, NetCallBack isNetWorkCallBack) {
        // Calls the callback at once on the calling thread, at most once. It reports false when
        // there is no connection or no ConnectivityManager. If the active network is gone by the
        // second lookup, the callback is not called at all.
        if (checkConnectNetwork(context)) {
            ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService
                    (Context.CONNECTIVITY_SERVICE);
            if (null != manager) {
                NetworkInfo network = manager.getActiveNetworkInfo();
                if (network != null) {
                    isNetWorkCallBack.isAble(network.isAvailable());
                }
            } else {
                isNetWorkCallBack.isAble(false);
            }
        } else {
            isNetWorkCallBack.isAble(false);
        }
    }

    /**
     * Receives the result of isNetworkConnected(); true means the active network reported itself
     * as available.
     */
    public interface NetCallBack {
        void isAble(boolean isConn);
    }

    /**
     * root鉴定
     *
     * @return
     */
    @Deprecated
    public static boolean isRooted() {
        // Starts "su", sends "id" and then "exit", waits for the process to end, and checks
        // whether the first output line contains uid=0. This blocks the calling thread until su
        // exits. A missing su binary makes exec throw IOException, which gives false, and the
        // process is destroyed in every case.
        boolean result = false;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("su");
            OutputStream out = process.getOutputStream();
            InputStream in = process.getInputStream();
            out.write("id\n".getBytes());
            out.flush();
            out.write("exit\n".getBytes());
            out.flush();
            process.waitFor();
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String line = br.readLine();
            // readLine() returns null on empty output, which counts as not rooted.
            if (line != null && line.contains("uid=0")) {
                result = true;

            } else {
                result = false;
            }
        } catch (IOException e) {
            //没有root权限
            LogUtils.e("AppUtils===没有root权限");
            result = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }

    /**
     * 获取图片
     *
     * @param resId
     * @return
     */
    public Bitmap getBitmap(int resId) {
        // Decodes the resource through the application context's resources. BitmapFactory returns
        // null when the resource can't be decoded.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeResource(LocationApplication.getContext()
            .getResources(), resId);
        options.inJustDecodeBounds = false;
        return bitmap;
    }

    public <T> void setRecycler(RecyclerView.Adapter<BaseHolder<T>> adapter,
                                RecyclerView recyclerView, int isV, int spanCount, int
                                    decoration) {

        // isV 1 gives a vertical list, 2 a horizontal list, and any other value a grid with
        // spanCount columns. A decoration is added only in the two list modes and only when
        // decoration is not -1. Each call adds one more decoration, so calling this twice on the
        // same RecyclerView stacks them.
        Context mContext = LocationApplication.getContext();
        if (isV == 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));// 这里用线性显示 类似于listview
        } else if (isV == 2) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        }
        if ((isV == 1 || isV == 2) && decoration != -1) {
            recyclerView.addItemDecoration(new MyRecyclerViewDirection(mContext, decoration));
        }

        recyclerView.setAdapter(adapter);
    }

    public void changeViewHeight(View view, ViewGroup.LayoutParams params, float ratio, float
        widthRatio) {
        // Width is the screen width times widthRatio, and height is width / ratio, where ratio
        // means width:height. For example, 1080 px × 0.5 = 540 wide, and 540 / 2 = 270 high.
        float width = AppUtils.getScreenWidth(LocationApplication.getContext()) *
            widthRatio;
        params.width = (int) width;
        params.height = (int) (width / ratio);
        view.setLayoutParams(params);
    }

    public static String formatMoney(double value) {
        // Groups thousands and always shows two decimals, e.g. 1234567.8 gives "1,234,567.80".
        // DecimalFormat rounds with HALF_EVEN by default, and separators follow the default
        // locale.
        DecimalFormat df = new DecimalFormat("###,##0.00");
        return df.format(value);
    }

    /**
     * 全面屏适配
     */
    public void checkFullScreen(WeakReference<FragmentActivity> mActivity) {
        // Runs only on API 23 and later. The two flags let content draw behind the status bar
        // while keeping insets stable. Nothing happens if the activity has already been collected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mActivity.get() != null) {
                mActivity.get().getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * @param permissions
     * @return
     */
    public boolean checkPermission(List<String> permissions) {
        // Stops at the first denied permission and returns false. An empty list returns true. The
        // two branches differ only in which API checks each permission.
        Context context = LocationApplication.getContext();
        boolean isGanted = true;

        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //6.0才用动态权限

            for (int i = 0; i < permissions.size(); i++) {
                isGanted = permissionGantedM(context, permissions.get(i));
                if (!isGanted) {
                    break;
                }
            }
        } else { // 6.0以前
            for (int i = 0; i < permissions.size(); i++) {
                isGanted = permissionGanted(context, permissions.get(i));
                if (!isGanted) {
                    break;
                }
            }
        }

        return isGanted;
    }


    public void toWebPage(String webUrl, String webTitle, WeakReference<ComponentActivity>
        activityWeakReference) {
        // The page address and title travel as extras under "web_url" and "web_title". Nothing
        // starts if the activity is gone.
        if (activityWeakReference.get() != null) {
            Intent intent = new Intent(activityWeakReference.get(), CommonWebActivity.class);
            intent.putExtra("web_url", webUrl);
            intent.putExtra("web_title", webTitle);
            activityWeakReference.get().startActivity(intent);
        }
    }

    //6.0及以后
    private boolean permissionGantedM(Context context, String permission) {
        return context.checkSelfPermission(permission) ==
            PackageManager.PERMISSION_GRANTED;
    }

    //6.0以前
    private boolean permissionGanted(Context context, String permission) {
        return PermissionChecker.checkSelfPermission(context, permission) ==
            PermissionChecker
                .PERMISSION_GRANTED;
    }


    public enum Flavor {
        beidou
    }

    public static boolean is(Flavor flavor) {
        switch (flavor) {
            case beidou:
                break;
            default:
                break;
        }
        return false;
    }

    /*
    * 拼接图片地址
    * */
    public static String gainImgUrl(String url) {
        // Null is treated as an empty path. Any value that does not contain "http" anywhere gets
        // the fixed image host prepended, so a relative path that happens to contain "http" is
        // returned unchanged.
        if (url == null) {
            url = "";
        }
        String result = "";

        if (!url.contains("http")) {
            result = "https://admin.example/ecarPic" + url;
        } else {
            result = url;
        }

        return result;
    }

    public static String getCashString(double val) {
        DecimalFormat df = new DecimalFormat("0.00");
        //精度处理
        double rounded = BigDecimal.valueOf(val).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return df.format(new BigDecimal(rounded));
    }

    /**
     * 功能：获取状态栏高度
     *
     * @return
     */
    public static int getStatusBarHeight() {
        // Delegates to AutoSize's ScreenUtils, which reads the height without a Context.
        return ScreenUtils.getStatusBarHeight();
    }

    /**
     * 获取TextView 数据
     *
     * @param view
     * @return
     */
    public static String getTextTrim(TextView view) {
        // String.valueOf turns the CharSequence into a String, and trim() removes leading and
        // trailing whitespace.
        return String.valueOf(view.getText()).trim();
    }

    /**
     * 手机号显示格式
     *
     * @param phone
     * @return
     */
    public static String gainPhoneShowStr(String phone) {
        // Only 11-character values are masked, keeping the first 3 and last 4 characters, e.g.
        // "12345678901" becomes "123****8901". Null or empty input gives "", and any other length
        // is returned unchanged.
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() == 11) {
                sb.append(phone.substring(0, 3));
                sb.append("****");
                sb.append(phone.substring(phone.length() - 4));
            } else {
                sb.append(phone);
            }
        }
        return String.valueOf(sb);
    }

    /**
     * 功能：身份证号显示格式
     *
     * @param idNo
     * @return
     */
    public static String gainIdNoFormatStr(String idNo) {
        StringBuffer sb = new StringBuffer();
        // An 18-character value keeps its first 3 and last 4 characters around 11 stars, so the
        // length stays 18, e.g. "123456789012345678" becomes "123***********5678". Other lengths
        // are returned unchanged, and null throws NullPointerException.
        if (idNo.length() == 18) {
            sb.append(idNo.substring(0, 3));
            sb.append("***********");
            sb.append(idNo.substring(idNo.length() - 4));
        } else {
            sb.append(idNo);
        }
        return String.valueOf(sb);
    }


    public static View gainView(int layoutId) {
        Context instance = LocationApplication.getContext();
        // Inflates with the application context and a null parent, so the root's XML layout params
        // are not applied until the view is added to a parent.
        return LayoutInflater.from(instance).inflate(layoutId, null);
    }

    /**
     * 随机数 在5-10秒
     *
     * @return
     */
    public static long random() {
        // Math.random() × 5000 truncates to 0–4999, so l falls in 5000–9999 and 10000 never
        // occurs. A result of 5000 draws again, so the final value is 5001–9999 ms.
        long l = (long) (Math.random() * 5000) + 5000;
        if (l == 5000 || l == 10000) {
            return random();
        }
        return l;
    }

    /**
     * 缩放图片
     *
     * @param origin
     * @param ratioWidth
     * @param ratioHeight
     * @return
     */
    public static Bitmap scaleBitmap(Bitmap origin, float ratioWidth,
                                     float ratioHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(ratioWidth, ratioHeight);// 使用后乘
        // Scales the whole bitmap with a post-scale matrix, and filtering is on to smooth the
        // result.
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    public void loading(Activity mActivity) {
        // Only one dialog at a time per instance; dismissLoading() clears mDialog, so a later
        // loading() call shows a new one.
        if (mDialog == null) {
            mDialog = DialogThridUtils.showWaitDialog(mActivity, "正在加载...", false, true);
        }
    }

    public void dismissLoading() {
        // Does nothing when no dialog is showing.
        if (mDialog != null) {
            mDialog.dismiss();
            DialogThridUtils.closeDialog(mDialog);
            mDialog = null;
        }
    }

    /**
     * 功能：按最大小数位数截取，不进位
     *
     * @param value
     * @param maxFractionDigits 最大小数位数
     */
    public static String formatDouble(double value, int maxFractionDigits) {
        // Uses the default locale's separators and grouping. RoundingMode.DOWN truncates toward
        // zero, e.g. 3.999 with 2 digits gives "3.99" and -1.239 gives "-1.23". Trailing zeros are
        // dropped, so 2.50 gives "2.5".
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(maxFractionDigits);
        //RoundingMode.DOWN 直接截取小数点后的值，不往前进位
        nf.setRoundingMode(RoundingMode.DOWN);
        return nf.format(value);
    }

    /**
     * 功能：构建后台运行的通知
     */
    public static Notification buildNotification() {
        // Tapping the notification sends a broadcast to the KeepLiveReceiver component, named
        // explicitly by class. On API 26 and later, a low-importance channel whose id is the
        // package name is used. On older versions the plain builder is used, and getNotification()
        // is used below API 16.
        Context context = LocationApplication.getInstance().getApplicationContext();

        Intent it = new Intent();
        it.setComponent(new ComponentName(LocationApplication.getContext().getPackageName(),
            "com.soldebex.app.user.util.KeepLiveReceiver"));
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, it, PendingIntent
            .FLAG_UPDATE_CURRENT);

        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context
                    .NOTIFICATION_SERVICE);
            }
            String channelId = context.getPackageName();
            // The flag means the channel is created at most once per process; later calls reuse
            // channelId.
            if (!isCreateChannel) {
                NotificationChannel channel = new NotificationChannel(channelId,
                    NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
                channel.enableLights(true);
                channel.setLightColor(Color.BLUE);
                channel.setShowBadge(true);
                notificationManager.createNotificationChannel(channel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher2)
            .setContentTitle("示例应用")
            .setContentText("正在后台运行")
            .setContentIntent(pi)
            .setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return builder.build();
        } else {
            return builder.getNotification();
        }
    }

    /**
     * 功能：获取预约订单的状态文字
     *
     * @param status
     * @return
     */
    @NonNull
    public static String getAppointStatusStr(int status) {
        // Any status up to 10, negatives included, reads "未开始". Exactly 15, 20, 30 and 35 have
        // their own text, and any other value, e.g. 12 or 25, gives "".
        return 10 >= status ? "未开始" :
                     15 == status ? "行程中" :
                         20 == status ? "待付款" :
                             30 == status ? "已取消" :
                                 35 == status ? "已完成" : "";
    }

    /**
     * 功能：获取订单类型
     *
     * @return
     */
    @NonNull
    public static String getOrderType(int type, int serviceType) {
        String strOrderType = "";
        // serviceType 0 depends on type: 1 means an immediate order, anything else a reservation.
        // Values 1 to 4 are fixed airport and station kinds, and any other serviceType falls
        // through to taxi.
        switch (serviceType) {
            case 0:
                strOrderType = type == 1 ? "即时" : "预约";
                break;
            case 1:
                strOrderType = "接机";
                break;
            case 2:
                strOrderType = "送机";
                break;
            case 3:
                strOrderType = "接站";
                break;
            case 4:
                strOrderType = "送站";
                break;
            default:
                strOrderType = "出租车";
        }

        return strOrderType;
    }

    /**
     * 按电量区间返回对应的资源 id，区间外返回原值
     */
    public static double getBattery(double level) {
        // Maps the ranges 0–20, 21–40 and 41–100 to three fixed constants. Fractions between
        // ranges such as 20.5, negatives, and values above 100 match nothing and come back
        // unchanged.
        double batt = level;
        if (level >= 0 && level <= 20) {
            batt = 2131558419;
        } else if (level >= 21 && level <= 40) {
            batt = 2131558418;
        } else if (level >= 41 && level <= 100) {
            batt = 2131558417;
        }

        return batt;
    }
}
