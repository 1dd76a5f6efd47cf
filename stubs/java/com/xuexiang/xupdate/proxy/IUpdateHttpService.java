// Stand-in for the XUpdate SDK (called members only): the network service that downloads the update's file.
package com.xuexiang.xupdate.proxy;

import java.io.File;

public interface IUpdateHttpService {
    /** Downloads url into file on a worker thread, reporting to the callback from that thread. */
    void download(String url, File file, DownloadCallback callback);

    /** Stops the download of url; its callback hears no more. */
    void cancelDownload(String url);

    interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
