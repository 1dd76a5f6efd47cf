// Stand-in for the XUpdate SDK (called members only): update() shows the update prompt, a plain dialog, from the entity:
// its version and note, with the cancel and background choices only when the update is not forced (they call the
// downloader's cancelDownload / backgroundDownload). On confirm the downloader fetches the file at the entity's URL
// through the network service while the prompt shows the progress, and the file goes to the system installer.
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.FileProvider;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateDownloader;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class UpdateManager {
    private final Context context;
    private final boolean supportBackgroundUpdate;
    private final IUpdateHttpService httpService;
    private final IUpdateDownloader downloader;
    private AlertDialog dialog;
    private boolean downloading;

    private UpdateManager(Builder builder) {
        context = builder.context;
        supportBackgroundUpdate = builder.supportBackgroundUpdate;
        httpService = builder.httpService;
        downloader = builder.downloader;
    }

    public void update(UpdateEntity updateEntity) {
        if (updateEntity == null || !updateEntity.isHasUpdate()) {
            return;
        }
        AlertDialog.Builder prompt = new AlertDialog.Builder(context)
                .setTitle("是否升级到" + updateEntity.getVersionName() + "版本？")
                .setMessage(updateEntity.getUpdateContent())
                .setCancelable(!updateEntity.isForce())
                .setPositiveButton("立即更新", null);
        if (!updateEntity.isForce()) {
            prompt.setNegativeButton("取消", (d, which) -> downloader.cancelDownload())
                    .setOnCancelListener(d -> downloader.cancelDownload());
            if (supportBackgroundUpdate) {
                prompt.setNeutralButton("后台更新", (d, which) -> {
                    startDownload(updateEntity);
                    downloader.backgroundDownload();
                });
            }
        }
        dialog = prompt.show();
        // set after show() so that a tap on it leaves the prompt open for the progress
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> startDownload(updateEntity));
    }

    private void startDownload(UpdateEntity updateEntity) {
        if (downloading) {
            return;
        }
        downloading = true;
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        updateEntity.setIUpdateHttpService(httpService).setApkCacheDir(new File(context.getCacheDir(), "xupdate"));
        downloader.startDownload(updateEntity, new OnFileDownloadListener() {
            @Override
            public void onStart() {
                dialog.setMessage("正在下载 0%");
            }

            @Override
            public void onProgress(float progress, long total) {
                dialog.setMessage("正在下载 " + Math.round(progress * 100) + "%");
            }

            @Override
            public void onCompleted(File file) {
                downloading = false;
                if (updateEntity.isForce()) {
                    // a forced update leaves the prompt up: installing is the only way on
                    dialog.setMessage("下载完成，请安装");
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setText("安装");
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> install(file));
                } else {
                    dialog.dismiss();
                }
                install(file);
            }

            @Override
            public void onError(Throwable throwable) {
                downloading = false;
                dialog.setMessage("下载失败：" + throwable.getMessage());
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            }
        });
    }

    /** Hands the file to the system installer, readable through the app's file provider. */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".updateFileProvider", apk),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static class Builder {
        private final Context context;
        private boolean supportBackgroundUpdate;
        private IUpdateHttpService httpService;
        private IUpdateDownloader downloader;

        Builder(Context context) {
            this.context = context;
        }

        public Builder supportBackgroundUpdate(boolean support) {
            supportBackgroundUpdate = support;
            return this;
        }

        public Builder updateHttpService(IUpdateHttpService service) {
            httpService = service;
            return this;
        }

        public Builder updateDownLoader(IUpdateDownloader downloader) {
            this.downloader = downloader;
            return this;
        }

        // the prompt is a plain dialog: its colours and top picture are the theme's
        public Builder promptThemeColor(int color) { return this; }
        public Builder promptButtonTextColor(int color) { return this; }
        public Builder promptTopDrawable(Drawable drawable) { return this; }

        public UpdateManager build() {
            return new UpdateManager(this);
        }
    }
}
