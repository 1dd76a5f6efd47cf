/*
 * Declares three callbacks for an OkHttp download (failure with its IOException, response, and
 * progress), each also given the call, startSize and fileSize.
 */
package com.soldebex.app.user.update;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public interface HttpDownloadListener {
    void onFailure(Call call, IOException e, long startSize, long fileSize);

    void onResponse(Call call, Response response, long startSize,
                    long fileSize);

    void inProgress(Call call, Response response, long startSize,
                    long fileSize);
}
