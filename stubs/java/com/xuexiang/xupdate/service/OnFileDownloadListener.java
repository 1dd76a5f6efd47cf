// Stand-in for the XUpdate SDK (called members only): what the downloader reports of a download, on the main thread.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    /** progress from 0 to 1 of total bytes (total 0 when the server did not say). */
    void onProgress(float progress, long total);

    void onCompleted(File file);

    void onError(Throwable throwable);
}
