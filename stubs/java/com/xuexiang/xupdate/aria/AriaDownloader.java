// Stand-in for the XUpdate Aria plugin (called members only): its network service downloads a file over HTTP(S) on a
// worker thread, reporting the progress by the bytes the server said it would send, and stops it on cancel.
package com.xuexiang.xupdate.aria;

import android.content.Context;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AriaDownloader {
    public static IUpdateHttpService getUpdateHttpService(Context context) {
        return new IUpdateHttpService() {
            private final Map<String, Thread> running = new ConcurrentHashMap<>();

            @Override
            public void download(String url, File file, DownloadCallback callback) {
                Thread worker = new Thread(() -> {
                    callback.onStart();
                    // Each call writes the file from byte zero and takes only a 200 answer,
                    // whereas Aria can resume a broken download with a range request; a cancelled
                    // or failed download deletes the partial file here.
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        try {
                            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                                throw new IOException("HTTP " + connection.getResponseCode());
                            }
                            long total = connection.getContentLengthLong();
                            file.getParentFile().mkdirs();
                            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                                byte[] buffer = new byte[8192];
                                long done = 0;
                                for (int n; (n = in.read(buffer)) > 0 && !Thread.currentThread().isInterrupted(); ) {
                                    out.write(buffer, 0, n);
                                    done += n;
                                    callback.onProgress(total > 0 ? (float) done / total : 0, Math.max(total, 0));
                                }
                            }
                        } finally {
                            connection.disconnect();
                        }
                        if (Thread.currentThread().isInterrupted()) {
                            file.delete();
                        } else {
                            callback.onSuccess(file);
                        }
                    } catch (IOException e) {
                        file.delete();
                        if (!Thread.currentThread().isInterrupted()) {
                            callback.onError(e);
                        }
                    } finally {
                        running.remove(url, Thread.currentThread());
                    }
                }, "update-download");
                running.put(url, worker);
                worker.start();
            }

            @Override
            public void cancelDownload(String url) {
                Thread worker = running.remove(url);
                if (worker != null) {
                    worker.interrupt();
                }
            }
        };
    }
}
