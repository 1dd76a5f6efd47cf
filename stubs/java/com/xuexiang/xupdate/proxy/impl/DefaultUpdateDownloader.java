// Plain stand-in for the XUpdate SDK (called members only): the base downloader the app subclasses; it downloads nothing.
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateDownloader;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

public class DefaultUpdateDownloader implements IUpdateDownloader {
    @Override
    public void startDownload(UpdateEntity updateEntity, OnFileDownloadListener downloadListener) {
    }

    @Override
    public void cancelDownload() {
    }

    @Override
    public void backgroundDownload() {
    }
}
