/*
 * Shows a permission explanation dialog, then requests a fixed set of runtime permissions, calling
 * CallBack.goNext when the flow can continue without a request. The singleton keeps the activity,
 * request code and callback from the latest showPermissionTip call. The dialog callbacks and
 * initPerssion read those fields later, so showPermissionTip must run first. When a request is
 * made, the answer arrives in the activity's onRequestPermissionsResult under
 * requestAllPermissionCode, not in this class.
 */
package com.brisalor.user.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.soldebex.app.user.activity.help.Urls;
import com.brisalor.user.activity.login.PermissionDialog;
import com.soldebex.app.user.activity.person.CommonWebActivity;
import com.soldebex.app.user.util.ILog;

import java.util.ArrayList;
import java.util.List;

public class PermissionTipUtil {
    private static PermissionTipUtil permissionTipUtil;
    private CallBack callback;
    int requestAllPermissionCode;
    private Activity activity;

    /**
     * The instance is created on the first call; later calls return the same instance along with
     * the fields stored from the last showPermissionTip.
     */
    public static PermissionTipUtil gainInstance() {
        if (permissionTipUtil == null) {
            permissionTipUtil = new PermissionTipUtil();
        }
        return permissionTipUtil;
    }

    public void showPermissionTip(Activity activity, int requestAllPermissionCode, CallBack callback) {
        this.callback = callback;
        this.requestAllPermissionCode = requestAllPermissionCode;
        this.activity = activity;
        // The dialog offers three choices: agreeing leads to the permission request, the privacy
        // link opens a web page with the given title, and refusing finishes the activity.
        PermissionDialog permissionDialog = new PermissionDialog(activity, new PermissionDialog.Callback() {
            @Override
            public void setPermission() {
                initPerssion();
            }
            @Override
            public void toPermissionTip(String privacy) {
                // 打开隐私说明
                Intent intent = new Intent(activity, CommonWebActivity.class);
                intent.putExtra("web_title", privacy);
                intent.putExtra("web_url", "https://adminapi.example/rest/manager" + Urls.PRIVACY_POLICY);
                activity.startActivity(intent);
            }

            @Override
            public void refusePermission() {
                activity.finish();
            }
        });
        // show returns whether the dialog was needed; if it was not, goNext runs at once and no
        // permissions are requested from here.
        boolean isNeedShow = permissionDialog.builder(activity).setCancelable(false).show(activity);
        if (!isNeedShow) callback.goNext();
    }

    private void initPerssion() {
        // Below M, this method neither requests permissions nor calls goNext.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> requestAll = new ArrayList<>();
            requestAll.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            requestAll.add(Manifest.permission.ACCESS_FINE_LOCATION);
            requestAll.add(Manifest.permission.CAMERA);
            requestAll.add(Manifest.permission.CALL_PHONE);
            requestAll.add(Manifest.permission.READ_PHONE_STATE);
            requestAll.add(Manifest.permission.ACCESS_WIFI_STATE);
            requestAll.add(Manifest.permission.GET_ACCOUNTS);
            requestAll.add(Manifest.permission.WRITE_SETTINGS);
            requestAll.add(Manifest.permission.RECORD_AUDIO);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                requestAll.add(Manifest.permission.FOREGROUND_SERVICE);
            }
            // From R on, the system ignores a request that asks for background location together
            // with foreground permissions, so it is asked along with them only on Q.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                requestAll.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            }
            // On P the list has 10 entries (the nine base permissions plus FOREGROUND_SERVICE); on
            // Q it has 11 with background location; on R and later it has 10 again.
            String[] permissions = requestAll.toArray(new String[requestAll.size()]);
            // checkIsNeedPermission is true only when every checked permission is granted. In that
            // case goNext runs; otherwise the system request is issued with the stored code.
            if (!checkIsNeedPermission()) {
                ILog.p("callback requestPermissions " + permissions.length + " activity " + activity);
                ActivityCompat.requestPermissions(activity, permissions, requestAllPermissionCode);
            } else {
                callback.goNext();
            }
        }
    }


    /**
     * 检查权限是否都给了
     */
    private boolean checkIsNeedPermission() {
        // The result starts as true, so below M the method returns true.
        boolean isOk = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isOk = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            isOk = isOk && ActivityCompat.checkSelfPermission(activity, Manifest.permission.FOREGROUND_SERVICE) == PackageManager.PERMISSION_GRANTED;
        }
        // From Q on, background location must also be granted, including on R and later, where the
        // request list leaves it out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isOk = isOk && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        return isOk;
    }


    public interface CallBack {
        void goNext();
    }

}
