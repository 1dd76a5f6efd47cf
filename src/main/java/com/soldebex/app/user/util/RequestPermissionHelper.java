/*
 * Wraps XXPermissions requests behind a lazily created singleton. The holder class builds the
 * instance the first time getInstance runs, and class initialisation ensures there is only one.
 * One overload of requestLocationPermission passes the library callback through unchanged, and the
 * other reduces it to success or failure.
 */
package com.soldebex.app.user.util;

import android.Manifest;
import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class RequestPermissionHelper {

    private RequestPermissionHelper() {
    }

    public static RequestPermissionHelper getInstance() {
        return RequestPermissionHelperHolder.INSTANCE;
    }


    private static class RequestPermissionHelperHolder {
        private static final RequestPermissionHelper INSTANCE = new RequestPermissionHelper();
    }


    public void requestLocationPermission(Context context, OnPermissionCallback callback) {
        // Fine and coarse location are requested together, and the outcome goes straight to the
        // library callback.
        XXPermissions.with(context)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(callback);
    }

    /**
     * The same request for callers that only need to know whether both were granted.
     */
    public void requestLocationPermission(Context context, Callback callback) {
        requestLocationPermission(context, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A partial grant does not call permissionSuccess. permissionFail comes only from
                // onDenied.
                if (all) {
                    callback.permissionSuccess();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                callback.permissionFail();
            }
        });
    }

    public interface Callback {
        void permissionSuccess();

        void permissionFail();
    }

    public void requestPermission(Context context, String permission, OnPermissionCallback callback) {
        // Requests one permission by name; the outcome goes unchanged to the library callback.
        XXPermissions.with(context)
                .permission(permission)
                .request(callback);
    }

    public boolean isHasPermission(Context context,String... permission){
        // Returns true only when every listed permission is granted.
        return XXPermissions.isGranted(context,permission);
    }
}
