// Stand-in for the XUpdate SDK (called members only): description of an available update, and where its download goes.
package com.xuexiang.xupdate.entity;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;

public class UpdateEntity {
    private String versionName;
    /**
     * md5, size, versionCode, ignorable and silent are only stored: this stub has no getters for
     * them, whereas XUpdate's entity has a getter for each.
     */
    private String md5;
    private long size;
    private int versionCode;
    private String updateContent;
    private boolean hasUpdate;
    private boolean force;
    private boolean ignorable;
    private boolean silent;
    private String downloadUrl;
    private IUpdateHttpService httpService;
    private File apkCacheDir;

    public UpdateEntity setVersionName(String versionName) { this.versionName = versionName; return this; }
    public UpdateEntity setMd5(String md5) { this.md5 = md5; return this; }
    public UpdateEntity setSize(long size) { this.size = size; return this; }
    public UpdateEntity setVersionCode(int versionCode) { this.versionCode = versionCode; return this; }
    public UpdateEntity setUpdateContent(String updateContent) { this.updateContent = updateContent; return this; }
    public UpdateEntity setHasUpdate(boolean hasUpdate) { this.hasUpdate = hasUpdate; return this; }
    public UpdateEntity setForce(boolean force) { this.force = force; return this; }
    public UpdateEntity setIsIgnorable(boolean ignorable) { this.ignorable = ignorable; return this; }
    public UpdateEntity setIsSilent(boolean silent) { this.silent = silent; return this; }
    public UpdateEntity setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; return this; }
    public UpdateEntity setIUpdateHttpService(IUpdateHttpService httpService) { this.httpService = httpService; return this; }
    public UpdateEntity setApkCacheDir(File apkCacheDir) { this.apkCacheDir = apkCacheDir; return this; }

    public String getVersionName() { return versionName; }
    public String getUpdateContent() { return updateContent; }
    public boolean isHasUpdate() { return hasUpdate; }
    public boolean isForce() { return force; }
    public String getDownloadUrl() { return downloadUrl; }
    public IUpdateHttpService getIUpdateHttpService() { return httpService; }
    public File getApkCacheDir() { return apkCacheDir; }
}
