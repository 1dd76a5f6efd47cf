/*
 * A Volley POST request that sends images and text fields as one multipart body and returns the
 * decoded response text as a string. Both constructors first pass each file through
 * BitmapUtil.compressImage and upload the file at the path it returns, then build the
 * MultipartEntity once. getBodyContentType and getBody later read that same entity. The first
 * constructor sends every file under one part name, while the second pairs files with names by
 * index. Errors go to the listener's errorListener, which is handed to the superclass; successes
 * go through the static VolleyListenerInterface.mListener2.
 */
package com.brisalor.user.util;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.util.BitmapUtil;
import com.soldebex.app.user.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class MultipartRequestUpload extends Request<String> {

    private MultipartEntity entity;
    private VolleyListenerInterface listener;
    private List<File> mFileParts;
    private String mFilePartName;
    private List<String> mFilePartNames;
    private Map<String, String> mParams;

    public MultipartRequestUpload(String url, String filePartName, File file, Map<String, String> params,
                                  VolleyListenerInterface listenerInterface) {
        // The error listener is read during construction, so listenerInterface must not be null
        // here.
        super(Method.POST, url, listenerInterface.errorListener());
        entity = new MultipartEntity();
        mFileParts = new ArrayList<File>();
        // A null file gives a request that carries only the text parameters.
        if (file != null) {


            File scaleFile = new File(BitmapUtil.compressImage(file.getPath()));
            mFileParts.add(scaleFile);
        }

        mFilePartName = filePartName;
        listener = listenerInterface;
        mParams = params;
        buildMultipartEntity();
    }


    public MultipartRequestUpload(String url, List<String> filePartNames, List<File> files, Map<String, String> params,
                                  VolleyListenerInterface listenerInterface) {
        super(Method.POST, url, listenerInterface.errorListener());
        entity = new MultipartEntity();
        mFilePartNames = filePartNames;
        listener = listenerInterface;
        mFileParts = new ArrayList<File>();
        // Files are compressed in list order, which keeps index i of files aligned with index i of
        // filePartNames.
        if (files != null && files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                File scaleFile = new File(BitmapUtil.compressImage(files.get(i).getPath()));
                mFileParts.add(scaleFile);
            }
        }
        mParams = params;
        System.out.println(filePartNames + "-" + files + "-" + params);
        buildMultipartEntityNew();
    }

    private void buildMultipartEntityNew() {
        // File parts are added only when the name list is exactly as long as the file list. For
        // example, three files with two names send no files at all, only the params.
        if (mFileParts != null && mFileParts.size() > 0 && mFilePartNames.size() == mFileParts.size()) {
            for (int i = 0; i < mFileParts.size(); i++) {
                entity.addPart(mFilePartNames.get(i), new FileBody(mFileParts.get(i)));
            }
        }
        try {
            // Each parameter becomes a UTF-8 text part, so values outside ASCII keep their
            // characters.
            if (mParams != null && mParams.size() > 0) {
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    entity.addPart(
                            entry.getKey(),
                            new StringBody(entry.getValue(), Charset
                                    .forName("UTF-8")));
                }
            }
        } catch (UnsupportedEncodingException e) {
            VolleyLog.e("UnsupportedEncodingException");
        }
    }

    private void buildMultipartEntity() {
        if (mFileParts != null && mFileParts.size() > 0) {
            for (File file : mFileParts) {
                entity.addPart(mFilePartName, new FileBody(file));
            }
        }
        try {

            if (mParams != null && mParams.size() > 0) {
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    entity.addPart(
                            entry.getKey(),
                            new StringBody(entry.getValue(), Charset
                                    .forName("UTF-8")));
                }
            }
        } catch (UnsupportedEncodingException e) {
            VolleyLog.e("UnsupportedEncodingException");
        }
    }

    @Override
    public String getBodyContentType() {
        // Returns the multipart content type with its boundary, which must match the bytes that
        // getBody writes from the same entity.
        return entity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // The whole body is buffered in memory; on an IOException, the bytes written so far
            // are still returned.
            entity.writeTo(bos);
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
        }
        return bos.toByteArray();
    }


    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        if (VolleyLog.DEBUG) {
            if (response.headers != null) {
                for (Map.Entry<String, String> entry : response.headers.entrySet()) {
                    VolleyLog.d(entry.getKey() + "=" + entry.getValue());
                }
            }
        }
        String bodystr = null;
        try {
            // Decodes with the charset named in the response headers, and falls back to the
            // platform default if that charset is unsupported.
            bodystr = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            bodystr = new String(response.data);
        }
        // The cache entry is built from the response headers, so caching follows what the server
        // sent.
        return Response.success(bodystr, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        if (StringUtil.isEmpty("SERVER")) {
            headers.put("domain", "SERVER");
        } else {
            headers.put("domain", "SERVER");
        }
        // uid and the bearer token are added only when a user token exists; without one, the
        // request carries only domain, versionName and phoneType.
        if (LocationApplication.userToken != null) {
            headers.put("uid", LocationApplication.uid);
            headers.put("X-Authorization", "Bearer " + LocationApplication.userToken);
        }
        headers.put("versionName", "1.1.1");
        headers.put("phoneType", "2");
        return headers;
    }

    @Override
    protected void deliverResponse(String response) {
        // The response goes to the shared static listener, not to the listener field set in the
        // constructors.
        VolleyListenerInterface.mListener2.onResponse(response);
    }


}
