// Plain stand-in for the XUpdate SDK (called members only): downloader handed to the builder.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

public interface IUpdateDownloader {
    void startDownload(UpdateEntity updateEntity, OnFileDownloadListener downloadListener);

    void cancelDownload();

    void backgroundDownload();
}
