/*
 * Checks and requests Android runtime permissions for calling, location (including background),
 * audio and storage, phone state and camera, and drives dial flows that show a dialog, ask for
 * CALL_PHONE if needed and then open the dialer. Most check methods follow one pattern: they
 * return true when the permission is held or the device is below API 23. Otherwise they fire a
 * request with the caller's request code and return false, so the caller must retry from its
 * permission-result callback. callPhone and tel110 store the number in the static
 * tempCurrentPhone, which every instance shares. The constants and Group arrays bundle permission
 * names for these requests.
 */
package com.brisalor.user.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.hjq.permissions.XXPermissions;
import com.brisalor.user.R;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.travel.view.CustomDialog;
import com.brisalor.user.view.CallBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    /**
     * Reused by checkLocationPermission: created on the first call and cleared on later ones, so
     * it only holds the permissions wanted by the current call.
     */
    private List<String> locationPermissionList;

    /**
     * Request code used by callPhone and tel110 when asking for CALL_PHONE; it is public and not
     * final, so any code can reassign it.
     */
    public static int CALL_PHONE_REQUEST_CODE = 0x548;
    /**
     * Set by callPhone and tel110 to the number being dialled; because it is static, the last
     * write from any instance wins.
     */
    public static String tempCurrentPhone = "";

    /*
     * 通话
     */
    public static void callPhone(Activity mActivity, String phone) {
        tempCurrentPhone = phone;
        CallBottomDialog dialog = new CallBottomDialog(mActivity);
        dialog.setCallBack(view -> {
            // When CALL_PHONE is missing, the request is fired and the dialog stays open; after
            // the user grants it, a second tap dials.
            if (!mayRequestCall(mActivity, CALL_PHONE_REQUEST_CODE)) {
                return;
            }
            toCall(phone, mActivity);
            dialog.dismiss();
        }).builder(true).hideAll();
        dialog.setNumber(LocationApplication.server_phone);
        dialog.show();
    }

    /**
     * 请求打电话权限
     */
    private static boolean mayRequestCall(Activity mActivity, int requestCode) {
        // Below API 23 permissions are granted at install time, so there is nothing to ask for at
        // runtime.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (mActivity.checkSelfPermission(CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Returns false straight after asking; the grant result arrives later in the activity's
        // onRequestPermissionsResult with this requestCode.
        mActivity.requestPermissions(new String[]{CALL_PHONE}, requestCode);
        return false;
    }


    /**
     * 请求定位权限
     */
    public boolean checkLocationPermission(Activity mActivity, int requestCode) {
        boolean needRequestLocationPermission = false;
        boolean needRequestBackgroundLocationPermission = false;
        // The branch below depends on the app's target SDK, not the device level: for targets
        // below 23 PermissionChecker is used, which also reports app-op denials.
        int targetSdkVersion = mActivity.getApplicationInfo().targetSdkVersion;
        if (locationPermissionList == null) {
            locationPermissionList = new ArrayList<String>();
        } else {
            locationPermissionList.clear();
        }
        boolean isFineLocationPermission = targetSdkVersion >= Build.VERSION_CODES.M ?
                ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED :
                PermissionChecker.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED;
        if (!isFineLocationPermission) {
            locationPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            needRequestLocationPermission = true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean isBackgroundLocationPermission = mActivity.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (!isBackgroundLocationPermission) {
                // On API 30 and above, background location is only added once fine location is
                // held, so a first call may request only fine location and a second call is needed
                // for background. Example: API 30 with neither granted gives list [FINE] and a
                // false result.
                if (Build.VERSION.SDK_INT < 30 || isFineLocationPermission) {
                    locationPermissionList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                }
                needRequestBackgroundLocationPermission = true;
            }
            // 此时以后台定位权限的结果为准
            needRequestLocationPermission = needRequestBackgroundLocationPermission;
        }
        // On API 29 and above this flag mirrors only the background check: fine missing but
        // background granted gives true with no request made. When it is set, the list always has
        // at least one entry.
        if (needRequestLocationPermission) {
            ActivityCompat.requestPermissions(mActivity, locationPermissionList.toArray(new String[locationPermissionList.size()]), requestCode);
            return false;
        }
        return true;

    }

    /*
     * 检查录音权限
     */
    public boolean checkRecordPermission(Context context) {
        // Inverted compared with the other checks: it returns true when any of the three
        // permissions is missing, meaning a request is needed, and false when all are held.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Asks for all three permissions even if some are already granted.
     */
    public void requestRecordPermission(Activity context, int requestSoundCode) {
        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, // 具体的权限
                requestSoundCode);
    }

    /**
     * Only reports; it never requests. It uses the application context, so no activity is needed.
     */
    public boolean hasPhoneState() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(LocationApplication.getContext(), Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * 激光推送权限说明
     *
     * @return 返回
     */
    public static ArrayList<String> JGPermissionTip(Activity mActivity) {
        // Builds Chinese labels for missing permissions for display; an empty list means nothing
        // is missing. Phone state is only checked on API 23 and above, while storage is checked on
        // every level.
        ArrayList<String> JGPermissionList = null;

        JGPermissionList = new ArrayList<String>();

        if ((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                JGPermissionList.add("读取手机状态数据");

            }
        }

        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            JGPermissionList.add("写入存储信息");
        }


        return JGPermissionList;
    }

    /**
     * 激光推送权限请求
     *
     * @return 返回
     */
    public boolean checkJGPermission(Activity mActivity, int requestCode) {
        // Checks the same two permissions as JGPermissionTip but collects permission names and
        // requests only the missing ones in a single call.
        List<String> permissionList = new ArrayList<String>();
        if ((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_PHONE_STATE);

            }
        }

        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (permissionList.size() > 0) {
            ActivityCompat.requestPermissions(mActivity, permissionList.toArray(new String[permissionList.size()]), requestCode);
            return false;
        }

        return true;
    }


    /**
     * Below API 23 or when already granted it returns true; otherwise it asks for READ_PHONE_STATE
     * and returns false.
     */
    public boolean checkReadPhoneState(Activity mActivity, int requestCode) {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, requestCode);


        return false;
    }


    /**
     * Same pattern for CALL_PHONE with the caller's request code; tel110 and gotoTel use it as the
     * gate before dialling.
     */
    public boolean checkPhonePermission(Activity mActivity, int requestCode) {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;

        }
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE}, requestCode);


        return false;
    }


    /**
     * Has no API-level branch; it requests CAMERA only when missing and returns true only when
     * already granted.
     */
    public boolean checkReqCamera(Activity mActivity, int requestCode) {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.CAMERA}, requestCode);
            return false;
        }
        return true;
    }

    public static void toCall(String phone, Activity mActivity) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still presses call.
        final Intent intent = new Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone));

        // Checked against the application context; if CALL_PHONE is not held, the method returns
        // without opening anything and without telling the caller.
        if (ActivityCompat.checkSelfPermission(LocationApplication.getInstance().getBaseContext().getApplicationContext(), CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            // Permission Denied
            return;
        }

        // NEW_TASK lets the dialer start in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);

    }

    public void tel110(Activity mActivity, Callback110 callback) {
        tempCurrentPhone = mActivity.getString(R.string.text_police_phone);
        CustomDialog dialog = new CustomDialog(mActivity);
        // The negative button gets empty text and only closes the dialog.
        dialog.builder(true).setBottomTitle("提示", "是否拨打报警电话？").setNegativeButton("", view -> {
            dialog.dismiss();
        }).setPositiveButton("拨打", view -> {
            // doNext runs only after the permission check passes, and before the dialog closes and
            // the dialer opens; a tap without permission triggers the request and nothing else.
            if (!checkPhonePermission(mActivity, CALL_PHONE_REQUEST_CODE)) {
                return;
            }
            callback.doNext();
            dialog.dismiss();
            toCall(mActivity.getString(R.string.text_police_phone), mActivity);
        });
        // Skips showing while the activity is finishing, because a dialog on a closing window can
        // fail to attach.
        if (!mActivity.isFinishing()) {
            dialog.show();
        }
    }

    public interface Callback110 {
        void doNext();
    }

    public void gotoTel(String phone, Activity mActivity, int requestCode) {
        CallBottomDialog dialog = new CallBottomDialog(mActivity);
        // Unlike callPhone, this path uses the caller's request code and opens the dialer
        // directly, without toCall's second permission check.
        dialog.setCallBack(view -> {
            if (!checkPhonePermission(mActivity, requestCode)) {
                return;
            }
            final Intent intent = new Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
            dialog.dismiss();
        }).builder(true).hideAll();
        dialog.setNumber(LocationApplication.server_phone);
        if (!mActivity.isFinishing()) {
            dialog.show();
        }
    }

    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    //<!--这个权限用于进行网络定位-->
    public static final java.lang.String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;

    //<!--这个权限用于访问GPS定位-->
    public static final java.lang.String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    //允许安装外来应用权限
    public static final java.lang.String REQUEST_INSTALL_PACKAGES = Manifest.permission.REQUEST_INSTALL_PACKAGES;

    //用于提供悬浮窗的权限
    public static final java.lang.String SYSTEM_ALERT_WINDOW = Manifest.permission.SYSTEM_ALERT_WINDOW;

    //用于修改系统设置权限
    public static final java.lang.String WRITE_SETTINGS = Manifest.permission.WRITE_SETTINGS;
    //读写通讯录权限
    public static final java.lang.String READ_CONTACTS = Manifest.permission.READ_CONTACTS;
    public static final java.lang.String WRITE_CONTACTS = Manifest.permission.WRITE_CONTACTS;
    public static final java.lang.String GET_ACCOUNTS = Manifest.permission.GET_ACCOUNTS;
    //读取手机IMEI和其他信息
    public static final java.lang.String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    //打电话的权限
    public static final java.lang.String CALL_PHONE = Manifest.permission.CALL_PHONE;
    /**
     * Fixed permission arrays for batch requests; LOCATION pairs fine and coarse location.
     */
    public static final class Group {
        /** 存储卡权限 */
        public static final String[] STORAGE = new String[] {
                READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE
        };
        public static final String[] LOCATION = new String[] {
                ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION
        };
        public static final String[] CONTACTS = new String[] {
                READ_CONTACTS, WRITE_CONTACTS, GET_ACCOUNTS
        };
        public static String[] gainPhoneStatePermission() {
            List<String> pers = new ArrayList<>();
            pers.add(Manifest.permission.READ_PHONE_STATE);
            // Adds READ_PHONE_NUMBERS only above API 29. Example: API 29 gives [READ_PHONE_STATE];
            // API 30 gives [READ_PHONE_STATE, READ_PHONE_NUMBERS].
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                pers.add(Manifest.permission.READ_PHONE_NUMBERS);
            }
            return pers.toArray(new String[pers.size()]);
        }
    }
    public static boolean checkPhoneStatePermission(Activity context) {
        // Passes the SDK-dependent array from Group to XXPermissions, so on API 30 and above
        // READ_PHONE_NUMBERS is checked too.
        return XXPermissions.isHasPermission(context, Group.gainPhoneStatePermission());
    }

    public static void requestPhoneStatePermission(Activity context, int code) {
        // Requests the same SDK-dependent array that checkPhoneStatePermission checks, so the two
        // stay in step.
        ActivityCompat.requestPermissions(context, Group.gainPhoneStatePermission(), code);
    }

    /**
     * Builds the same array as Group.gainPhoneStatePermission, with the same API 29 cut-off.
     */
    public static String[] gainPhoneStatePermission() {
        List<String> pers = new ArrayList<>();
        pers.add(Manifest.permission.READ_PHONE_STATE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            pers.add(Manifest.permission.READ_PHONE_NUMBERS);
        }
        return pers.toArray(new String[pers.size()]);
    }

    public static void reqLocationPermission(int reqLocation, Activity mActivity) {
        // If the library reports either location permission missing, both are requested; nothing
        // is returned, so the caller learns the outcome only from its result callback.
        if (!XXPermissions.isHasPermission(LocationApplication.getInstance().getApplicationContext(), Group.LOCATION)) {
            ActivityCompat.requestPermissions(mActivity, Group.LOCATION, reqLocation);
        }
    }
}
