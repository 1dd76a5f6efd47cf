package com.brisalor.user.activity.login;

import java.util.List;

/**
 * One row of the permission dialog: a group of runtime permissions with its icon, name and the
 * reason the app asks for it.
 */
public class PermissionBean {
    /**
     * All four fields are final and set only by the constructor. The permission list is kept as
     * the caller passed it, not copied.
     */
    private final int icon;
    private final String permissionName;
    private final String permissionTip;
    private final List<String> permissions;

    public PermissionBean(int icon, String permissionName, String permissionTip, List<String> permissions) {
        this.icon = icon;
        this.permissionName = permissionName;
        this.permissionTip = permissionTip;
        this.permissions = permissions;
    }

    public int getIcon() {
        return icon;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public String getPermissionTip() {
        return permissionTip;
    }
}
