// Replacement for XXPermissions' callback, written for this app (called members only); own code written from its callers.
package com.hjq.permissions;

import java.util.List;

/** Result of XXPermissions.request: the granted and the denied permissions. */
public interface OnPermissionCallback {

    /** all is true when every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never is true when a denied permission can no longer be asked for (denied for good). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
