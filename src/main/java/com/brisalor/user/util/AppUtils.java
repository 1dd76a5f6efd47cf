/*
 * Collects static and instance helpers that the app's screens and services call: unit and
 * screen-size conversions, number, money and time text formatting, mapping of order, complaint and
 * appointment codes to display text, masking of phone and ID strings, layout tweaks for tabs and
 * lists, network, permission and root checks, and a notification for background running. Most
 * helpers read resources and inflate views through `LocationApplication`'s global context instead
 * of a passed-in one. Instance members hold small state: the last back-press time for the
 * double-press exit, and a loading dialog that `loading()` creates and `dismissLoading()` clears,
 * so both calls must go to the same `AppUtils` object. `buildNotification` keeps a lazily fetched
 * notification manager and a channel-created flag in static fields shared across calls.
 */
package com.brisalor.user.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ComponentActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.brisalor.user.R;
import com.brisalor.user.activity.appointment.MyRecyclerViewDirection;
import com.brisalor.user.activity.base.baseadapter.BaseHolder;
import com.brisalor.user.activity.person.CommonWebActivity;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.service.NetReadService;
import com.brisalor.user.view.DialogThridUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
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

public class AppUtils {
    private static final String TAG = "AppUtils";
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first
     * `whenWantExit()` call on a new instance always shows the hint rather than exiting.
     */
    private long lastClickBackTime;

    public static final int RESULT_START_POSITION = 998;
    public static final int RESULT_END_POSITION = 999;
    public static final int REQUEST_SELECTER_POSITION = 1001;
    static Toast myToast;
    private static Toast mLongToast;
    private static Toast mShortToast;
    /**
     * name of the background notification channel
     */
    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
    /**
     * Fetched on the first `buildNotification()` call on API 26+ and reused afterwards.
     */
    private static NotificationManager notificationManager = null;
    /**
     * Set once the channel has been registered, so later `buildNotification()` calls in the same
     * process skip creating it again.
     */
    private static boolean isCreateChannel = false;
    /**
     * Loading dialog owned by this instance; null means none is showing, which `loading()` and
     * `dismissLoading()` both rely on.
     */
    private Dialog mDialog;

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // density is the dp-to-px factor, for example 2.75 on a high-density screen.
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity also includes the user's font-size setting, so the same sp value grows
        // when the system font is enlarged.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Inverse of `sp2px`, with the same +0.5 rounding for positive values.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of `dip2px`: 28px at density 2.75 gives 10.18 + 0.5, truncated to 10.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // These metrics come from the default display's usable area, which can exclude a visible
        // navigation bar; `getBottomStatusHeight` relies on that difference.
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取meta标签
     */
    public static String getChannelName(Context context) {
        // A null context gives null. A present metadata bundle without the key gives the text
        // "null", because the null value is concatenated with "".
        if (context == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // Concatenating with "" turns non-string metadata values, such as an
                        // integer, into their string form.
                        channelName = applicationInfo.metaData.get("UMENG_CHANNEL") + "";
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }

    /**
     * 获取当前未暂停的Activity
     */
    public static Activity getActivity() {
        try {
            // Reads the framework's internal ActivityThread through reflection to reach its map of
            // activity records without holding an Activity reference.
            @SuppressLint("PrivateApi") Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            // Returns the first record whose paused flag is false. The order in which the map
            // yields records is whatever the map gives, so with several unpaused activities the
            // choice is not defined here.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when every record is paused or when any reflective step throws, for example a
        // renamed internal field.
        return null;
    }

    /**
     * @Title: getDistance
     * @Description: 获取距离
     */
    public static String getDistance(int dis) {
        String time = "";
        // A distance of exactly 0 is shown as 100 metres rather than 0.
        if (dis == 0) {
            time += "100米";
        } else if (dis < 1000) {
            time += dis + "米";
        } else {
            // Integer division drops the remainder: 2500 becomes "2公里" and 1999 becomes "1公里".
            time += (dis / 1000) + "公里";
        }
        return time;
    }

    public static Float FormatForFloat(float m) {
        // new BigDecimal(float) takes the float's exact binary value, then rounds half-up to two
        // decimals before converting back to float, so 1.005f can land on 1.0 because its binary
        // value is slightly below 1.005.
        BigDecimal b = new BigDecimal(m);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 获取订单状态
     */
    public static String getStatus(String status) {
        // Switching on a String throws NullPointerException when status is null. Codes other than
        // the six listed fall back to the default status text.
        switch (status) {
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

    public static String getComplaintTitle(int tag) {
        // Any tag other than 12 or 13, including 11, yields the driver complaint title.
        switch (tag) {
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


    public static String getStringTime(long cc_time) {
        String retStr = "";
        // Input is in seconds: 3725 gives hour 1, minute 2, second 5, formatted as "01:02:05".
        // Hours are not capped at 24, and %02d prints three digits once hours reach 100.
        int hour = (int) (cc_time / 3600);
        int minute = (int) ((cc_time % 3600) / 60);
        int second = (int) (cc_time % 60);
        retStr = String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        return retStr;
    }

    public static String timeFormat(long time) {
        // Input is in milliseconds: 3,723,000 gives 1 hour, 2 minutes and 3 seconds, so
        // "01:02:03". Each unit subtracts the larger units already taken.
        int hour = (int) (time / (1000 * 60 * 60));
        int minute = (int) (time - hour * (1000 * 60 * 60)) / (1000 * 60);
        int second = (int) (time - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
        return (hour < 10 ? ("0" + hour) : (hour + "")) + ":" + (minute < 10 ? ("0" + minute) : (minute + "")) + ":" + (second < 10 ? ("0" + second) : (second + ""));
    }


    /**
     * Resizes each tab to the width of its text and spreads the leftover screen width as equal
     * left and right margins, so the indicator line matches the text width.
     */
    public static void setTabLine(final TabLayout tabLayout) {
        // Posting delays the work until after the TabLayout has been attached and laid out, when
        // its tab views exist and may already have widths.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reaches TabLayout's private strip of tab views by field name. If the field
                    // does not exist, the exception is caught below and the tabs are left
                    // unchanged.
                    Field mTabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStrip.setAccessible(true);
                    LinearLayout tabStrip = (LinearLayout) mTabStrip.get(tabLayout);
                    int[] tabViewWidth = new int[tabStrip.getChildCount()];
                    int tabWidth = 0;
                    DisplayMetrics dm = tabLayout.getContext().getResources().getDisplayMetrics();
                    // Uses the full screen width minus the TabLayout's own horizontal padding as
                    // the space to share, not the view's measured width.
                    int rect = dm.widthPixels - (tabLayout.getPaddingStart() + tabLayout.getPaddingEnd());

                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        //拿到tabView的mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        AppCompatTextView mTextView = (AppCompatTextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);

                        int width = mTextView.getWidth();
                        /*
                         * 获得自定义tab中的textview的宽度，默认是0，那就再测量，如果不是0
                         * 那么说明可能设置了tabMode=scrolleable模方式，所以之后的步骤加不加
                         * 都没关系。
                         */
                        if (width == 0) {
                            // A measure spec of 0 is UNSPECIFIED with size 0, so the text view
                            // reports the width it wants for its content.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        tabViewWidth[i] = width;
                        tabWidth += width;
                    }
                    // Example: a 1080px screen with no padding and three tabs of 100, 120 and
                    // 140px leaves 720px, so 720 / 3 / 2 = 120px on each side of every tab. With
                    // no tabs the division by zero throws and is caught below.
                    int margin = (rect - tabWidth) / tabStrip.getChildCount() / 2;
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabStrip.getChildAt(i).getLayoutParams();
                        params.width = tabViewWidth[i];
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabStrip.getChildAt(i).setLayoutParams(params);
                        tabStrip.getChildAt(i).invalidate();
                    }


                } catch (Exception e) {
                    // Any failure, including a missing private field or a divide by zero, only
                    // prints the trace and leaves the tabs as they were.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Same margin layout as `setTabLine`, but each tab's width also includes an optional extra
     * view with id `tab_view` placed inside a custom tab layout.
     */
    public static void setTabLineNew(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Field mTabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStrip.setAccessible(true);
                    LinearLayout tabStrip = (LinearLayout) mTabStrip.get(tabLayout);

                    int[] tabViewWidth = new int[tabStrip.getChildCount()];
                    int tabWidth = 0;
                    DisplayMetrics dm = tabLayout.getContext().getResources().getDisplayMetrics();
                    int rect = dm.widthPixels - (tabLayout.getPaddingStart() + tabLayout.getPaddingEnd());

                    int width;
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        //拿到tabView的mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        AppCompatTextView mTextView = (AppCompatTextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);

                        View disView = null;
                        if (tabView instanceof ViewGroup) {
                            // Looked up only when the tab view is a ViewGroup; otherwise the width
                            // is the text alone.
                            disView = ((ViewGroup) tabView).findViewById(R.id.tab_view);
                        }

                        width = mTextView.getWidth();
                        /*
                         * 获得自定义tab中的textview的宽度，默认是0，那就再测量，如果不是0
                         * 那么说明可能设置了tabMode=scrolleable模方式，所以之后的步骤加不加
                         * 都没关系。
                         */
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            if (disView != null) {
                                disView.measure(0, 0);
                                // The extra view is counted only when the text has no laid-out
                                // width yet. If the text already has a width, that width is used
                                // alone.
                                width = disView.getMeasuredWidth() + mTextView.getMeasuredWidth();
                            } else {
                                width = mTextView.getMeasuredWidth();
                            }
                        }
                        tabViewWidth[i] = width;
                        tabWidth += width;
                    }

                    // Same sharing as in `setTabLine`: (available width - sum of tab widths) / tab
                    // count / 2 on each side.
                    int margin = (rect - tabWidth) / tabStrip.getChildCount() / 2;
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabStrip.getChildAt(i).getLayoutParams();
                        params.width = tabViewWidth[i];
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabStrip.getChildAt(i).setLayoutParams(params);
                        tabStrip.getChildAt(i).invalidate();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Parses the string with BigDecimal and rounds to two places. "" + s turns null into the text
     * "null", which is not a number and throws NumberFormatException, as does any non-numeric
     * text.
     */
    public static String setDouble(String s) {
        BigDecimal b = new BigDecimal("" + s);
        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so "12.345" becomes "12.35" and "3" becomes
        // "3.00".
        return b.setScale(2, 4).toString();
    }

    public static String setDouble1(String s) {
        BigDecimal b = new BigDecimal("" + s);
        // One decimal, half-up: "2.25" becomes "2.3".
        return b.setScale(1, 4).toString();
    }

    public static String setDouble(String s, int num) {
        BigDecimal b = new BigDecimal("" + s);
        // Scale comes from num: "1.005" with num 2 gives "1.01". A negative num rounds to tens or
        // hundreds and toString may then use exponent notation.
        return b.setScale(num, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String getInt(String s) {
        BigDecimal b = new BigDecimal("" + s);
        // Rounds half-up to a whole number before taking the int: "2.5" gives "3" and "-2.5" gives
        // "-3".
        return b.setScale(0, 4).intValue() + "";
    }

    /**
     * Flavor values are checked by `is(Flavor)`.
     */
    public enum Flavor {
        beidou
    }

    /**
     * Builds a Gson whose Date fields are read from JSON numbers holding epoch milliseconds. A
     * non-primitive JSON value for a Date, such as an object, makes getAsJsonPrimitive throw
     * during parsing.
     */
    public static Gson getGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                return new Date(json.getAsJsonPrimitive().getAsLong());
            }
        });
        return gsonBuilder.create();
    }

    private static int state = -1;
    private static URL url;
    private static HttpURLConnection con;

    /**
     * Receives the outcome of `isNetworkConnected`, called synchronously on the caller's thread.
     */
    public interface NetCallBack {
        public void isAble(boolean isAble);
    }

    public static void isNetworkConnected(final Context context, final NetCallBack callBack) {

        // A separately maintained online flag acts as a first gate. When it is false the callback
        // gets false without looking at the system network state.
        if (NetReadService.isNetsOnline) {
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager == null) {
                    callBack.isAble(false);
                } else {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null) {
                        // The active network must exist and report itself available. When the flag
                        // is set but context is null, the callback is not called at all.
                        callBack.isAble(networkInfo.isAvailable());
                    } else {
                        callBack.isAble(false);
                    }
                }
            }
        } else {
            callBack.isAble(false);
        }
    }


    @Deprecated
    public static boolean isRooted() {
        Process process = null;
        try {
            // Starts a shell through `su`, asks it to run `id` and exit, and treats a first output
            // line containing "uid=0" as proof of root.
            process = Runtime.getRuntime().exec("su");
            OutputStream out = process.getOutputStream();
            InputStream in = process.getInputStream();
            out.write("id\n".getBytes());
            out.flush();
            out.write("exit\n".getBytes());
            out.flush();
            process.waitFor();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
            String result = bufferedReader.readLine();
            if (result != null && result.contains("uid=0")) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            // On devices without an `su` binary, exec throws IOException, which is logged here and
            // ends in false.
            LogUtils.e("AppUtils===没有root权限");
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // The su process is destroyed on every path, including the early returns inside try.
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

    public Bitmap getBitmap(int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Decodes the resource at full size through the application's resources and returns the
        // decoded bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(LocationApplication.getContext().getResources(), id);
        options.inJustDecodeBounds = false;
        return bitmap;
    }

    /**
     * Type 1 gives a vertical list, type 2 a horizontal list, and any other value a grid with
     * spanCount columns. A divider decoration is added only for the two list types and only when
     * height is not -1.
     */
    public <T> void setRecycler(final RecyclerView.Adapter<BaseHolder<T>> adapter, final RecyclerView recyclerView, int type, int spanCount, int height) {

        Context context = LocationApplication.getContext();

        if (type == 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else if (type == 2) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        }
        // Each call adds another decoration, so calling this twice on one RecyclerView stacks the
        // spacing.
        if (type == 1 || type == 2) {
            if (-1 != height) {
                recyclerView.addItemDecoration(new MyRecyclerViewDirection(context, height));
            }
        }
        recyclerView.setAdapter(adapter);
    }

    public void changeViewHeight(View view, ViewGroup.LayoutParams layoutParams,
                                 float ratio, float proportion) {
        // Width is a proportion of the screen width and height follows from width / ratio: 1080 *
        // 0.5 = 540 wide, and with ratio 1.5 the height is 360.
        float width = getScreenWidth(LocationApplication.getContext()) * proportion;
        layoutParams.width = (int) width;
        layoutParams.height = (int) (width / ratio);
        view.setLayoutParams(layoutParams);
    }

    public static String formatMoney(double mony) {
        // Groups thousands and always shows two decimals: 1234567.891 becomes "1,234,567.89" and
        // 0.5 becomes "0.50". DecimalFormat rounds half-even by default and uses the default
        // locale's symbols.
        DecimalFormat df = new DecimalFormat("###,##0.00");
        return df.format(mony);
    }

    public void checkFullScreen(WeakReference<FragmentActivity> mActivity) {
        // Only on API 23 and above, these flags let the content draw behind the status bar while
        // keeping layout stable. Does nothing when the weak reference has been cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (null != mActivity.get()) {
                mActivity.get().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }

        }
    }

    public boolean checkPermission(List<String> stringArr) {
        boolean ret = true;
        Context appCon = LocationApplication.getContext();
        int targetSdkVersion = appCon.getApplicationInfo().targetSdkVersion;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stops at the first permission not granted. An empty list returns true.
            for (int i = 0; i < stringArr.size(); i++) {
                if (!permissionGantedM(appCon, stringArr.get(i))) {
                    return false;
                }
            }
        } else {
            for (int i = 0; i < stringArr.size(); i++) {
                if (!permissionGanted(appCon, stringArr.get(i))) {
                    return false;
                }
            }
        }
        return ret;
    }

    public void toWebPage(String url, String grabName, WeakReference<ComponentActivity> mActivity) {
        if (null != mActivity.get()) {
            // The target page and its title are passed as the "url" and "msgTitle" extras. Nothing
            // starts if the activity has already been collected.
            Intent in = new Intent(mActivity.get(), CommonWebActivity.class);
            in.putExtra("url", url);
            in.putExtra("msgTitle", grabName);
            mActivity.get().startActivity(in);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean permissionGantedM(Context context, String permission) {
        if (context.checkSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private boolean permissionGanted(Context context, String permission) {
        if (PermissionChecker.checkSelfPermission(context, permission) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 两次点击间隔不超过2s时退出应用
     */
    public void whenWantExit() {
        // A press more than 2000 ms after the last recorded one only shows the hint and records
        // the time. A second press within 2000 ms exits.
        if ((System.currentTimeMillis() - lastClickBackTime) > 2000) {
            //当前系统时间，与最后按下的时间比较，是否大于2s，大于则不退出
            ToastHelper.showToast(LocationApplication.getContext().getString(R.string.toast_finish));//弹出提示
            lastClickBackTime = System.currentTimeMillis();//记录下最后点击的时间
        } else {
            // The application timer is stopped before the process is killed, since nothing runs
            // after killProcess.
            LocationApplication.getInstance().stopTimer();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }


    /**
     * Every Flavor value, including beidou, yields false.
     */
    public static boolean is(Flavor flavor) {
        switch (flavor) {
            case beidou:
                return false;

            default:
                return false;
        }
    }

    public static String gainImgUrl(String imgUrl) {
        // Null is treated as an empty path.
        if (null == imgUrl) {
            imgUrl = "";
        }
        // Any string containing "http" is taken as a full address and returned unchanged. Anything
        // else gets the fixed base address prepended, so "/a.png" becomes base + "/a.png".
        if (!imgUrl.contains("http")) {
            //格式化文件头
            imgUrl = "https://admin.app.example/ecarPic" + imgUrl;
        }
        return imgUrl;
    }

    public static String getCashString(double score) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // BigDecimal.valueOf uses the double's shortest decimal text, so 2.675 rounds half-up to
        // 2.68. new BigDecimal(2.675) would see the binary value just below it.
        BigDecimal b = BigDecimal.valueOf(score);
        score = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Re-expanding the rounded double gives a long binary fraction. The "0.00" pattern trims
        // it back to two decimals, so the result always shows exactly two places, for example 3 as
        // "3.00".
        BigDecimal bigDecimal = new BigDecimal(score);
        return decimalFormat.format(bigDecimal);
    }

    public static int getStatusBarHeight() {
        Resources resources = LocationApplication.getInstance().getApplicationContext().getResources();
        // Looks up the platform's status bar height dimension by name. If the lookup returns 0,
        // getDimensionPixelSize throws Resources.NotFoundException, because there is no guard like
        // the one in `getNavigationHeight`.
        @SuppressLint("InternalInsetResource") int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static int getNavigationHeight(Context activity) {
        if (activity == null) {
            return 0;
        }
        int vResult = 0;
        Resources resources = activity.getResources();
        @SuppressLint("InternalInsetResource") int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // The navigation bar height is read only when the platform defines the dimension.
        // Otherwise the method returns 0. This value does not say whether the bar is actually
        // shown.
        if (id > 0) {
            //获取虚拟导航栏高度
            vResult = resources.getDimensionPixelSize(id);
        }
        return vResult;

    }


    public static String getTextTrim(TextView textView) {
        // String.valueOf turns a null text into "null" before trimming. A null TextView throws.
        return String.valueOf(textView.getText()).trim();
    }

    public static String gainPhoneShowStr(String phone) {
        StringBuffer phoneStr = new StringBuffer();
        if (!TextUtils.isEmpty(phone)) {
            // Only 11-character numbers are masked, keeping the first 3 and last 4: "12345678901"
            // becomes "123****8901". Other lengths pass through unchanged, and null or empty gives
            // "".
            if (phone.length() == 11) {
                phoneStr.append(phone.substring(0, 3));
                phoneStr.append("****");
                phoneStr.append(phone.substring(phone.length() - 4));
            } else {
                phoneStr.append(phone);
            }
        }
        return String.valueOf(phoneStr);
    }

    public static String gainIdNoFormatStr(String idNo) {
        StringBuffer idNoStr = new StringBuffer();
        // An 18-character number keeps its first 3 and last 4 characters with 11 stars between, so
        // the length stays 18. Other lengths are returned as is, and null throws on length().
        if (idNo.length() == 18) {
            idNoStr.append(idNo.substring(0, 3));
            idNoStr.append("***********");
            idNoStr.append(idNo.substring(idNo.length() - 4));
        } else {
            idNoStr.append(idNo);
        }
        return String.valueOf(idNoStr);
    }

    public static View gainView(int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(LocationApplication.getContext());
        // Inflating with a null parent means the layout's root layout_* attributes are not applied
        // until the view is added to a parent.
        return inflater.inflate(layoutId, null);
    }


    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap, float ratio) {
        Bitmap bitmap = qrBitmap;
        Bitmap logo = logoBitmap;
        if (null == bitmap) {
            return null;
        }
        if (null == logo) {
            return bitmap;
        }
        //压缩logo
        if (ratio < 0 || ratio > 1) {
            // A ratio outside 0..1 is replaced by 0.2, so the logo covers a fifth of the code's
            // width and height.
            ratio = 0.20f;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        //  创建画布
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Draws onto a new ARGB copy so that the input bitmap is left unmodified.
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0, 0, null);
        //  计算画布缩放的宽高比
        float scaleWidth = w * ratio / logoWidth;
        // The scale factors make the logo span ratio of the code's size: a 500x500 code with a
        // 200x200 logo and ratio 0.2 gives a scale of 500 * 0.2 / 200 = 0.5.
        float scaleHeight = h * ratio / logoHeight;
        //  计算画布放置图片的X，Y坐标
        float translateX = w / 2;
        // The canvas is scaled about the centre and the logo is drawn centred on that same point,
        // so scaling shrinks it in place. In the example the logo spans 150..350 before scaling
        // and 200..300 after, which is 100px or 0.2 of 500.
        float translateY = h / 2;
        //  画布缩放
        canvas.scale(scaleWidth, scaleHeight, translateX, translateY);
        //  把logo图片画到画布上面
        canvas.drawBitmap(logo, translateX - logoWidth / 2, translateY - logoHeight / 2, null);
        return result;
    }


    public static void setTextMarquee(AppCompatTextView textView) {
        if (null != textView) {
            // A marquee only scrolls when the text is single-line and the view is selected or
            // focused, so all of these are set together.
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setSingleLine(true);
            textView.setSelected(true);
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
        }
    }

    public static long random() {
        // Math.random() is in [0, 1) and the cast truncates, so values run from 5000 to 9999. 5000
        // is drawn again, leaving 5001..9999.
        long number = (long) (5000 + Math.random() * 5000);
        if (number == 5000 || number == 10000) {
            number = random();
        }
        return number;
    }

    public static int getBottomStatusHeight(Context context) {
        // `getDpi` returns the real full-screen height in pixels, while `getScreenHeight` returns
        // the usable height, so their difference is the navigation bar when one is shown.
        int totalHeight = getDpi(context);
        int contentHeight = getScreenHeight(context);
        boolean isNavigationBarShow = checkNavigationBarShow(context);
        if (isNavigationBarShow) {
            ILog.p("--显示虚拟导航了--");
            return totalHeight - contentHeight;
        } else {
            ILog.p("--没有虚拟导航 或者虚拟导航隐藏--");
            return 0;
        }
    }

    public static boolean checkNavigationBarShow(Context context) {
        boolean show = false;
        Resources resources = context.getResources();
        // Starts from the platform's own config for whether a navigation bar exists.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            show = resources.getBoolean(id);
        }
        try {
            // The hidden `SystemProperties.get` is called through reflection to read the
            // emulator/hardware key property.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            String navBarOverride = (String) systemPropertiesClass.getMethod("get", String.class)
                    .invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // 部分ROM中用户隐藏了虚拟导航栏
            int navigationBarIsMin;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                navigationBarIsMin = Settings.System.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
            } else {
                navigationBarIsMin = Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
            }
            // A property value "1" or a vendor setting reporting the bar as minimised forces
            // hidden. "0" forces shown. Any other value keeps the config value.
            if ("1".equals(navBarOverride) || 1 == navigationBarIsMin) {
                show = false;
            } else if ("0".equals(navBarOverride)) {
                show = true;
            }
        } catch (Exception e) {
        }
        // If reflection or the settings read throws, the empty catch keeps whatever the platform
        // config gave.
        return show;
    }


    /**
     * Despite its name, returns the real height in pixels of the default display, including system
     * bars, or 0 if the reflective call fails.
     */
    public static int getDpi(Context context) {
        int dpi = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            // getRealMetrics is invoked reflectively and fills displayMetrics with the full
            // physical size.
            method.invoke(display, displayMetrics);
            dpi = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }

    public static Bitmap scaleBitmap(Bitmap origin, float ratioWidth, float ratioHeight) {
        // Keeps the whole source area and applies the scale through a matrix: a 200x100 bitmap
        // with ratios 0.5 and 0.5 gives 100x50. Filtering is on for smoother results.
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(ratioWidth, ratioHeight);// 使用后乘
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    public void loading(Activity activity) {
        // Repeated calls while a dialog exists do nothing, so at most one loading dialog per
        // instance is shown.
        if (mDialog == null) {
            mDialog = DialogThridUtils.showWaitDialog(activity, "正在加载...", false, true);
        }
    }

    public void dismissLoading() {
        if (mDialog != null) {
            // Clearing the field afterwards lets the next `loading()` call create a new dialog.
            mDialog.dismiss();
            DialogThridUtils.closeDialog(mDialog);
            mDialog = null;
        }
    }

    /**
     * 数值保留小数位
     */
    public static String formatDouble(double values, int decimal) {
        // Uses the default locale's number format, so grouping separators and decimal marks follow
        // the device language.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(decimal);
        // Extra digits are cut off, not rounded: 1234.567 with 2 decimals gives "1,234.56" in an
        // English locale, and trailing zeros are dropped, so 1.50 becomes "1.5".
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(values);
    }

    /**
     * Android 10 及以上返回 ANDROID_ID，否则在有电话状态权限时返回 IMEI/设备号
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Activity activity) {
        ILog.p("getDeviceId " + Build.VERSION.SDK_INT);
        String deviceId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            boolean allow = PermissionUtil.checkPhoneStatePermission(activity);
            // Without phone-state permission the result stays an empty string.
            if (allow) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    deviceId = tm.getImei();
                } else {
                    deviceId = tm.getDeviceId();
                }
            }
        }
        return deviceId;
    }

    public boolean isNotifyAble() {
        Context context = LocationApplication.getInstance().getApplicationContext();
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        ILog.p("isNotifyAble " + manager.areNotificationsEnabled());
        // Reports whether the user has allowed notifications for the whole app, not for a single
        // channel.
        return manager.areNotificationsEnabled();
    }

    public void openNotificationSettingsForApp(Context context) {
        // Links to this app's notification settings
        Intent intent = new Intent();
        // Opens the system screen for this app's notification settings. The package is passed
        // under the standard extra and also as "app_package" together with "app_uid".
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        context.startActivity(intent);
    }

    /**
     * Builds a low-priority notification saying the app is running in the background. Tapping it
     * sends a broadcast with a fixed action instead of opening an activity.
     */
    public static Notification buildNotification() {
        Notification notification = null;
        Context appContext = LocationApplication.getInstance().getApplicationContext();
        Intent intent = new Intent();
        intent.setAction("com.brisalor.user.util.KeepLiveReceiver");
        // FLAG_UPDATE_CURRENT keeps a single PendingIntent for request code 0 and refreshes its
        // extras on each build.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ a notification must name a registered channel, so the channel is created
            // here before the builder uses its id.
            if (notificationManager == null) {
                notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = appContext.getPackageName();
            // The channel id is the package name. Creating it once per process is enough because
            // later builds reuse the same id.
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableLights(true);//是否开启指示灯
                notificationChannel.setLightColor(Color.BLUE);//指示灯颜色
                notificationChannel.setShowBadge(true);//是否在桌面图标上显示角标
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(appContext, channelId);
        } else {
            builder = new Notification.Builder(appContext);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher2)
                .setContentTitle("示例应用")
                .setContentText("正在后台运行")
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis());
        // build() exists from API 16. Older versions only offer getNotification().
        if (Build.VERSION.SDK_INT >= 16) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        return notification;
    }

    /*
     * 按前 itemCount 个 item 的高度设置 Recyclerview 的高度
     * @param rv
     * @param itemCount
     */
    public void setRecyclerViewHeightWhitItem(RecyclerView rv, int itemCount) {
        // Without an adapter there is nothing to measure, so the height is left unchanged.
        RecyclerView.Adapter adapter = rv.getAdapter();
        if (adapter == null) {
            return;
        }
        // Items are built and measured outside the RecyclerView to add up the height of the first
        // itemCount rows.
        int allItemCount = adapter.getItemCount();
        int rvHeight = 0;
        for (int i = 0; i < allItemCount; i++) {
            // Each position gets a fresh holder bound through the adapter, so binding must not
            // depend on the holder being attached.
            RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.onBindViewHolder(viewHolder, i);
            // 测量 item 的宽高
            viewHolder.itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The measure above uses the RecyclerView's current width as an exact width, so this
            // must run after layout. Before layout the width is 0.
            viewHolder.itemView.setDrawingCacheEnabled(true);
            viewHolder.itemView.buildDrawingCache();
            rvHeight += viewHolder.itemView.getMeasuredHeight();
            // Stops after position itemCount - 1. An itemCount of 0, a negative value or one
            // larger than the list means every item is summed.
            if (i == itemCount - 1) {
                break;
            }
        }
        // A total of 0, for example when the list is empty, leaves the layout parameters alone.
        if (rvHeight != 0) {
            // Replaces the existing layout params with new LinearLayout params, so earlier margins
            // or weights on the RecyclerView are dropped.
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rvHeight);
            rv.setLayoutParams(params);
        }
    }


    public static String getAppointStatusStr(int status) {
        // Every status up to 10 counts as not started. Only 15, 20, 30 and 35 have their own text,
        // and any other value, such as 12 or 25, gives "".
        if (10 >= status) {
            return "未开始";
        } else if (15 == status) {
            return "行程中";
        } else if (20 == status) {
            return "待付款";
        } else if (30 == status) {
            return "已取消";
        } else if (35 == status) {
            return "已完成";
        }
        return "";
    }

    /**
     * 按电量区间返回对应的资源 id，区间外返回原值
     */
    public static double getBattery(double level) {
        double batt = level;
        // Ranges are inclusive: 0–20, 21–40 and 41–100 each map to a fixed value. A level outside
        // these ranges, including fractions between 20 and 21 or between 40 and 41, or anything
        // below 0 or above 100, is returned unchanged.
        if (level >= 0 && level <= 20) {
            batt = 2131558419;
        } else if (level >= 21 && level <= 40) {
            batt = 2131558418;
        } else if (level >= 41 && level <= 100) {
            batt = 2131558417;
        }

        return batt;
    }

    public static String getOrderType(int timingOrder, int taskType) {
        // Only task type 0 looks at timingOrder: 1 gives "即时" and any other value gives "预约".
        // Types 1 to 4 have fixed labels.
        switch (taskType) {
            case 0:
                if (timingOrder == 1) {
                    return "即时";
                }
                return "预约";
            case 1:
                return "接机";
            case 2:
                return "送机";
            case 3:
                return "接站";
            case 4:
                return "送站";
        }
        // Any task type outside 0–4 is labelled as a taxi order.
        return "出租车";
    }

}
