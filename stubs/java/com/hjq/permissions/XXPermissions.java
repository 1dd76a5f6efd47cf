// Replacement for XXPermissions, written for this app (called members only); own code written from its callers.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: checks with ContextCompat.checkSelfPermission and asks through the Activity's
 * requestPermissions (via a headless fragment that receives the result), then reports the granted and
 * denied lists to an OnPermissionCallback.
 */
public final class XXPermissions {

    private static final int REQUEST_CODE = 0x5a1;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        for (String p : permissions) {
            if (!this.permissions.contains(p)) {
                this.permissions.add(p);
            }
        }
        return this;
    }

    /** True only when every permission is granted. */
    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            // Every permission is checked with checkSelfPermission alone. XXPermissions checks
            // special permissions such as SYSTEM_ALERT_WINDOW or MANAGE_EXTERNAL_STORAGE through
            // their own settings APIs, so those read as not granted here.
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Older name of isGranted. */
    public static boolean isHasPermission(Context context, String... permissions) {
        return isGranted(context, permissions);
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(context, p)) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted(new ArrayList<>(permissions), true);
            }
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // No activity to ask through (or permissions fixed at install): report what is held.
            report(missing, callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.all = new ArrayList<>(permissions);
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    private void report(List<String> denied, OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        callback.onDenied(denied, false);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Headless fragment that asks once and passes the result on. */
    public static final class RequestFragment extends Fragment {

        String[] permissions;
        List<String> all;
        OnPermissionCallback callback;
        private boolean asked;

        @Override
        public void onResume() {
            super.onResume();
            if (permissions == null) {
                // Recreated by the system without its request: nothing to report to.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else if (!asked) {
                asked = true;
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            Activity activity = getActivity();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (int i = 0; i < names.length && i < results.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(names[i]);
                    if (activity != null && !activity.shouldShowRequestPermissionRationale(names[i])) {
                        never = true;
                    }
                }
            }
            if (names.length == 0) {
                // Request interrupted: treat every asked permission as denied this time.
                denied.addAll(Arrays.asList(permissions));
            }
            List<String> granted = new ArrayList<>(all);
            granted.removeAll(denied);
            if (callback != null) {
                if (!granted.isEmpty()) {
                    callback.onGranted(granted, denied.isEmpty());
                }
                if (!denied.isEmpty()) {
                    callback.onDenied(denied, never);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
