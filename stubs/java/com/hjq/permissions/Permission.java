// Replacement for XXPermissions' permission names, written for this app (called members only); own code written from its callers.
package com.hjq.permissions;

import android.Manifest;

public final class Permission {

    private Permission() {
    }

    public static final class Group {

        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        private Group() {
        }
    }
}
