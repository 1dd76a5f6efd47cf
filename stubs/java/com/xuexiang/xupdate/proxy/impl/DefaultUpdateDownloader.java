// Stand-in for the XUpdate SDK (called members only): the base downloader the app subclasses. It has the entity's
// network service fetch the file at the entity's URL into the entity's cache folder and reports to the listener on the
// main thread; cancelDownload stops that download, backgroundDownload lets it go on without the prompt.
package com.xuexiang.xupdate.proxy.impl;

import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateDownloader;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class DefaultUpdateDownloader implements IUpdateDownloader {
    private final Handler main = new Handler(Looper.getMainLooper());
    private UpdateEntity downloading;

    @Override
    public void startDownload(UpdateEntity updateEntity, OnFileDownloadListener downloadListener) {
        downloading = updateEntity;
        File apk = new File(updateEntity.getApkCacheDir(), "update-" + updateEntity.getVersionName() + ".apk");
        updateEntity.getIUpdateHttpService().download(updateEntity.getDownloadUrl(), apk, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                main.post(downloadListener::onStart);
            }

            @Override
            public void onProgress(float progress, long total) {
                main.post(() -> downloadListener.onProgress(progress, total));
            }

            @Override
            public void onSuccess(File file) {
                main.post(() -> downloadListener.onCompleted(file));
            }

            @Override
            public void onError(Throwable throwable) {
                main.post(() -> downloadListener.onError(throwable));
            }
        });
    }

    @Override
    public void cancelDownload() {
        if (downloading != null) {
            downloading.getIUpdateHttpService().cancelDownload(downloading.getDownloadUrl());
            downloading = null;
        }
    }

    /**
     * The empty body leaves the download running with no progress shown once the prompt is gone;
     * XUpdate shows that progress in a notification.
     */
    @Override
    public void backgroundDownload() {
    }
}
