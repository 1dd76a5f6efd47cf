/*
 * Checks and requests runtime permissions for calling, location, camera, storage, phone state and
 * recording, and places phone calls through confirmation dialogs. Most check methods return true
 * when the permission is already held. Otherwise they start a system request with the caller's
 * request code and return false, so the caller retries from its permission-result handling. Calls
 * go through toCall, which opens the dialer and returns silently unless CALL_PHONE is granted.
 */
package com.soldebex.app.user.util;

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

import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.travel.view.CustomDialog;
import com.soldebex.app.user.view.CallBottomDialog;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /** 调用权限 */
    public static final String CALL_PHONE = Manifest.permission.CALL_PHONE;
    /**
     * Request code shared by callPhone and tel110 for the CALL_PHONE request. It is a non-final
     * static, so any code can change it.
     */
    public static int CALL_PHONE_REQUEST_CODE = 1352;

    /**
     * Overwritten on every callPhone and tel110 call with the number about to be offered.
     */
    public static String tempCurrentPhone ="";

    public interface Callback110{
        void doNext();

    }
    //订单电话调用
    public static void callPhone(Activity activity,String number){
        tempCurrentPhone =number;
        // The dialog action first ensures CALL_PHONE. If it is missing, a request starts and the
        // dialog stays open, so the user taps again after granting. The dialog shows the service
        // number from UserInfoUtil, while the number dialed is the one passed in.
        CallBottomDialog dialog =  new CallBottomDialog(activity);
        dialog.setCallBack(v -> {

            if (!mayRequestCall(activity, CALL_PHONE_REQUEST_CODE)) {
                return;
            }
            toCall(number, activity);
            dialog.dismiss();
        })
                .builder(true).hideAll();
        dialog.setNumber(UserInfoUtil.getInstance().getServiceNumber());
        dialog.show();
    }

    /**
     * Below API 23 permissions are granted at install time, so it returns true. From API 23 it
     * returns true only when CALL_PHONE is held; otherwise it starts the request and returns
     * false.
     */
    private static boolean mayRequestCall(Activity activity,int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            activity.requestPermissions(new String[]{CALL_PHONE}, requestCode);
        }
        return false;
    }

    public static final class Group {
        public static final String[] LOCATION = new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
    }

    /**
     * Reused between calls and cleared each time, so it lists only what is missing in the current
     * check.
     */
    private List<String> locationPermissionList;

    /**
     * Picks the check by the app's target SDK, not by the device version: targets of 23 or later
     * use ContextCompat, and older targets use PermissionChecker. Only ACCESS_FINE_LOCATION is
     * checked and requested, under request code Number.
     */
    public boolean checkLocationPermission(Activity mContext,int Number) {
        //Android6.0需要动态获取权限
        int targetSdkVersion = 0;
        targetSdkVersion = mContext.getApplicationInfo().targetSdkVersion;
        if (locationPermissionList == null) {
            locationPermissionList = new ArrayList<>();
        } else {
            locationPermissionList.clear();
        }
        boolean permissionTag = true;
        if (targetSdkVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionTag = false;
            }
        } else {
            if (PermissionChecker.checkSelfPermission(mContext,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PermissionChecker.PERMISSION_GRANTED) {
                permissionTag = false;
            }
        }
        if (!permissionTag) {
            locationPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!permissionTag) {
            ActivityCompat.requestPermissions(mContext,
                    locationPermissionList.toArray(new String[locationPermissionList.size()]),
                    Number);
        }
        return permissionTag;
    }

    /**
     * Returns user-facing descriptions of the missing permissions without requesting anything; an
     * empty list means both are held. READ_PHONE_STATE is checked only from API 23.
     */
    public static ArrayList<String> JGPermissionTip(Activity mContext){
        ArrayList<String> strings = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                strings.add("读取手机状态数据");
            }
        }
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            strings.add("写入存储信息");
        }

        return strings;
    }
    /**
     * Runs the same checks as JGPermissionTip but collects permission names. It requests all
     * missing ones in one batch and returns false, and returns true only when none are missing.
     */
    public boolean checkJGPermission(Activity mContext,int Number){
        ArrayList<String> strings = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                strings.add(Manifest.permission.READ_PHONE_STATE);
            }
        }
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            strings.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (strings.size()>0) {
            ActivityCompat.requestPermissions(mContext,
                    strings.toArray(new String[strings.size()]),
                    Number);
            return false;
        } else {
            return true;
        }

    }


    /**
     * 动态获取电话权限
     */
    public boolean checkPhonePermission(Activity mContext,int Number) {
        //Android6.0需要动态获取权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mContext,
                        new String[]{Manifest.permission.CALL_PHONE},
                        Number);
                return false;
            } else {
                return true;
            }
        }
    }


    /**
     * 获取拍照权限
     */
    public boolean checkReqCamera(Activity mContext, int number){

        // Checked on every Android version, unlike checkPhonePermission.
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, number);
            return false;
        }

        return true;
    }


    public static void toCall(String phone,Activity context) {
        // ACTION_DIAL opens the dialer with the number filled in, and the user places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));

        // Without CALL_PHONE the method returns and opens nothing, so callers must check or
        // request the permission first.
        if (ActivityCompat.checkSelfPermission(LocationApplication.getInstance().getBaseContext().getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The positive button dials only once CALL_PHONE is held. If it is missing,
     * checkPhonePermission requests it and the dialog stays open. When it is held, doNext runs
     * first, then the dialog closes and the police number from resources is dialed. The dialog is
     * shown only while the activity is not finishing.
     */
    public void tel110(Activity context, Callback110 callback110){
        tempCurrentPhone = context.getString(R.string.text_police_phone);
        CustomDialog dialog = new CustomDialog(context);
        dialog.builder(true)
                .setBottomTitle("提示", "是否拨打报警电话？")
                .setNegativeButton("", v -> {
                    dialog.dismiss();
                })
                .setPositiveButton("拨打", v -> {
                    if (!checkPhonePermission(context,CALL_PHONE_REQUEST_CODE)) {
                        return;
                    }
                    callback110.doNext();
                    dialog.dismiss();
                    toCall(context.getString(R.string.text_police_phone), context);
                });

        if(!context.isFinishing()){
            dialog.show();
        }
    }

    /**
     * 首页地图权限
     */
    public static void reqLocationPermission(int REQUEST_CODE_LOCATION, Activity context){


        // isGranted is true only when every permission in Group.LOCATION is held, so both fine and
        // coarse location are requested if either is missing.
        if(!XXPermissions.isGranted(
                LocationApplication.getInstance().getApplicationContext(),
                Group.LOCATION)){
            ActivityCompat.requestPermissions(context, Group.LOCATION, REQUEST_CODE_LOCATION);
        }

    }

    /**
     * True when any of the recording permissions is missing, so a request is needed.
     */
    public boolean checkRecordPermission(Context context) {
        // A single missing permission is enough to return true. The method only checks and never
        // starts a request.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public void requestRecordPermission(Activity context, int requestSoundCode) {
        // Requests all three permissions in one batch, whichever are already held. The result
        // arrives under requestSoundCode.
        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                requestSoundCode);
    }
}
