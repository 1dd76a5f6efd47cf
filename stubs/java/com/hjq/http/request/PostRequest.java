/*
 * Replacement for the EasyHttp library, written for this app: only the members the app calls.
 */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyLog;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.HttpParams;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST whose parameters go in a JSON body or a form (multipart when one is a file).
 */
public final class PostRequest extends HttpRequest<PostRequest> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public PostRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public String getRequestMethod() {
        return "POST";
    }

    @Override
    protected Request createRequest(String url, Object tag, HttpParams params, Headers headers, BodyType bodyType) {
        RequestBody body;
        if (bodyType == BodyType.JSON) {
            String json = GsonFactory.getSingletonGson().toJson(params.getParams());
            EasyLog.printJson(this, json);
            body = RequestBody.create(json, JSON);
        } else if (params.isMultipart()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> entry : params.getParams().entrySet()) {
                EasyLog.printKeyValue(this, entry.getKey(), String.valueOf(entry.getValue()));
                // Only a File value becomes a file part here; any other value is sent as its
                // String.valueOf text. EasyHttp also uploads InputStream, RequestBody and List of
                // File values as parts.
                if (entry.getValue() instanceof File) {
                    File file = (File) entry.getValue();
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(file, mediaType));
                } else {
                    builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            body = builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.getParams().entrySet()) {
                EasyLog.printKeyValue(this, entry.getKey(), String.valueOf(entry.getValue()));
                builder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            body = builder.build();
        }
        return new Request.Builder().url(url).headers(headers).tag(tag).post(body).build();
    }
}
