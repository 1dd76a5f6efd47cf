/*
 * Base for request handlers that build an HTTP request from a subclass's parameters and path, send
 * it with retries and turn the UTF-8 response into a typed result through parseResult. execute
 * runs waitResult. Each attempt sets the proxy, sends through sendRequest and passes the bytes
 * through decodeBody and parseResponse. A finally block logs every attempt with its timing.
 * getParams adds a test key, a product id and a ts/scode pair to the map from buildParams, and
 * both getURL and toJson use the result. The static product id fields are shared by every handler
 * in the process.
 */
package com.amap.sctx.request;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col.trace.iw;
import com.amap.api.col.trace.ja;
import com.amap.api.col.trace.jc;
import com.amap.api.col.trace.je;
import com.amap.api.col.trace.ji;
import com.amap.api.col.trace.jk;
import com.amap.api.col.trace.lr;
import com.amap.api.col.trace.ls;
import com.amap.api.col.trace.lt;
import com.amap.sctx.core.CoreSettings;
import com.amap.sctx.core.RouteException;
import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.log.RequestLog;
import com.amap.sctx.utils.RouteUtils;
import com.amap.sctx.utils.UploadUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONObject;

/**
 * T is the type of the request payload stored in payload, and V is the type that parseResult
 * produces.
 */
public abstract class AbstractBasicHandler<T, V> extends je {
    /**
     * Used by getParams only when binaryProtocol is false and debugMode is off, and only if the
     * map has no cpProduct yet.
     */
    public static String defaultProductId;
    /**
     * Used in place of defaultProductId when debugMode is on, under the same binaryProtocol and
     * cpProduct conditions.
     */
    public static String productId;
    /**
     * Holds the last built URL; while it is still empty, getURL logs the custom server address, so
     * that log appears only on the first build.
     */
    private String lastUrl;

    public AbstractBasicHandler(Context context) {
        this.initialize(context, null);
    }

    public AbstractBasicHandler(Context context, T request) {
        this.initialize(context, request);
    }

    /**
     * With the one-argument constructor the payload is null. The defaults are one attempt and
     * 30000 ms for both socket and connect timeouts.
     */
    private void initialize(Context context, T request) {
        this.appContext = context;
        this.payload = request;
        this.maxRetries = 1;
        this.setSoTimeout(30000);
        this.setConnectionTimeout(30000);
    }

    @Override
    public String getURL() {
        StringBuilder url = new StringBuilder();
        // CoreSettings.serverUrl is appended as is, so a path without a leading separator runs
        // straight into it.
        if (!CoreSettings.useCustomServer) {
            url.append("https://tsapi.amap.com/");
        } else {
            url.append(CoreSettings.serverUrl);
            if (TextUtils.isEmpty(this.lastUrl)) {
                LogContext header = LogContext.create(null, new LogEntry(false, "AbstractBasicHandler", "getURL"));
                Logger2.info(this.debugMode, "使用tsapi服务地址：" + CoreSettings.serverUrl, header);
            }
        }

        String path = this.getPath();
        if (!TextUtils.isEmpty(path)) {
            url.append(path);
        }

        // Query parameters go into the URL only when there is no request body
        if (this.binaryProtocol) {
            byte[] body = this.getEntityBytes();
            Map<String, String> params = this.getParams();
            // Calling getParams here can add ts and scode to the map. For example, params {a=1}
            // with a null body give base + path + "?a=1", and a non-empty body keeps the URL bare.
            if (params != null && params.size() > 0 && (body == null || body.length == 0)) {
                url.append("?");
                url.append(buildQueryString(params));
            }
        }

        this.lastUrl = url.toString();
        return this.lastUrl;
    }

    /**
     * An empty body returns null without recording the response. A RouteException from parseResult
     * passes through unchanged, and any other failure becomes the protocol-error RouteException.
     */
    private V parseResponse(byte[] rawData) throws RouteException {
        try {
            String data = new String(rawData, "utf-8");
            if ("".equals(data)) {
                return null;
            } else {
                UploadUtil.recordResponse(this.appContext, data, this.getPath(), this.debugMode);
                return this.parseResult(data);
            }
        } catch (RouteException ex) {
            throw ex;
        } catch (Throwable error) {
            throw new RouteException("协议解析错误 - ProtocolException");
        }
    }

    /**
     * Blocks the calling thread for the whole retry loop, including the one-second waits between
     * attempts.
     */
    public final V execute() throws RouteException {
        return this.waitResult();
    }

    /**
     * Runs at most maxRetries attempts, which is a single attempt with the default of 1. Success
     * sets retryCount to maxRetries to end the loop. A null response uses up an attempt, so if
     * every response is null the method returns null.
     */
    private V waitResult() throws RouteException {
        V result = null;
        int retryCount = 0;
        while (retryCount < this.maxRetries) {
            RequestLog requestLog = new RequestLog(this.getPath());
            long startTime = System.currentTimeMillis();
            JSONObject perfInfo = new JSONObject();
            lt response = null;
            StringBuilder logMsg = new StringBuilder();
            logMsg.append("请求服务接口：" + this.getPath());
            boolean succeeded = false;

            try {
                try {
                    perfInfo.put("startTime", startTime);
                    lr.c();
                    // The proxy is set again on every attempt rather than once per handler.
                    this.setProxy(ji.a(appContext));
                    response = this.sendRequest(this.protocolType, this);
                    if (response != null) {
                        result = decodeBody(response.a);
                        retryCount = this.maxRetries;
                    } else {
                        Logger2.error(this.debugMode, this.getPath() + " 请求返回的内容为空", LogContext.create(null, new RequestLog(this.getPath())));
                        ++retryCount;
                    }

                    logMsg.append("成功！");
                    succeeded = true;
                    // The continue still runs the finally block, so the success entry is logged
                    // before the loop test ends the loop.
                    continue;
                } catch (iw ex) {
                    logMsg.append(", 失败！！");
                    logMsg.append("错误信息：" + ex.a() + ex.b());
                    ++retryCount;
                    if (retryCount >= this.maxRetries) {
                        if (!"http连接失败 - ConnectionException".equals(ex.getMessage()) && !"socket 连接异常 - SocketException".equals(ex.getMessage())) {
                            if (!"未知的错误".equals(ex.a()) && !"服务器连接失败 - UnknownServiceException".equals(ex.getMessage())) {
                                throw new RouteException(ex.a());
                            } else {
                                throw new RouteException("http或socket连接失败 - ConnectionException");
                            }
                        } else {
                            throw new RouteException("http或socket连接失败 - ConnectionException");
                        }
                    }

                    try {
                        // If the wait is interrupted, retrying stops and the error is mapped to a
                        // RouteException much as in the final-attempt case above.
                        Thread.sleep(1000L);
                    } catch (InterruptedException ex2) {
                        if (!"http连接失败 - ConnectionException".equals(ex.getMessage()) && !"socket 连接异常 - SocketException".equals(ex.getMessage()) && !"服务器连接失败 - UnknownServiceException".equals(ex.getMessage())) {
                            throw new RouteException(ex.a());
                        }

                        throw new RouteException("http或socket连接失败 - ConnectionException");
                    }
                    continue;
                } catch (RouteException ex) {
                    ++retryCount;
                    if (retryCount < this.maxRetries) {
                        continue;
                    }

                    throw new RouteException(ex.getErrorCode(), ex.getErrorMessage());
                } catch (Throwable ex1) {
                    logMsg.append(", 异常！！" + ex1.getMessage());
                    throw new RouteException("未知错误");
                }
            } finally {
                // Every attempt is logged with its timing and session ids
                try {
                    // Timing is recorded even for failed attempts. gsid and csid are added only
                    // when a response arrived, and errors while logging are swallowed so they
                    // cannot replace the exception being thrown.
                    perfInfo.put("endTime", System.currentTimeMillis());
                    perfInfo.put("duration", System.currentTimeMillis() - startTime);
                    if (response != null) {
                        perfInfo.put("gsid", response.d);
                        perfInfo.put("csid", response.c);
                    }

                    requestLog.setDetail(perfInfo.toString());
                    if (succeeded) {
                        Logger2.debug(this.debugMode, logMsg.toString(), LogContext.create(null, requestLog));
                    } else {
                        Logger2.error(this.debugMode, logMsg.toString(), LogContext.create(null, requestLog));
                    }
                } catch (Throwable ex5) {
                }
            }
        }

        return result;
    }

    /**
     * runMode comes from protocolType: 1 passes false and 2 passes true, while binaryProtocol
     * picks lr.a or lr.f. Any other mode yields null, which waitResult treats as an empty
     * response.
     */
    private lt sendRequest(int runMode, ls request) throws iw {
        lt response;
        if (runMode == 1) {
            if (this.binaryProtocol) {
                response = lr.a(request, false);
            } else {
                response = lr.f(request, false);
            }
        } else if (runMode == 2) {
            if (this.binaryProtocol) {
                response = lr.a(request, true);
            } else {
                response = lr.f(request, true);
            }
        } else {
            response = null;
        }

        return response;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> paramMap = this.buildParams();
        if (paramMap.size() > 0) {
            // The test key replaces "key" only when the map already has one, and the log line
            // appears once per handler.
            if (!TextUtils.isEmpty(CoreSettings.testKey) && paramMap.containsKey("key")) {
                if (!this.keyWarningShown) {
                    String logMsg = this.getPath() + "使用测试环境key";
                    LogContext header = LogContext.create(null, new LogEntry(false, "AbstractBasicHandler", "getParams"));
                    Logger2.info(this.debugMode, logMsg, header);
                    this.keyWarningShown = true;
                }

                paramMap.put("key", CoreSettings.testKey);
            }

            // Product ids are added only for non-binary requests.
            if (!this.binaryProtocol) {
                if (this.debugMode) {
                    if (!RouteUtils.isEmpty(productId) && !paramMap.containsKey("cpProduct")) {
                        paramMap.put("cpProduct", productId);
                        String logMsg = this.getPath() + "使用传入的productId：" + productId;
                        LogContext header = LogContext.create(null, new LogEntry(false, "AbstractBasicHandler", "getParams"));
                        Logger2.info(this.debugMode, logMsg, header);
                    }
                } else if (!RouteUtils.isEmpty(defaultProductId) && !paramMap.containsKey("cpProduct")) {
                    paramMap.put("cpProduct", defaultProductId);
                    String logMsg = this.getPath() + "使用传入的司机方productId：" + defaultProductId;
                    LogContext header = LogContext.create(null, new LogEntry(false, "AbstractBasicHandler", "getParams"));
                    Logger2.info(this.debugMode, logMsg, header);
                }
            }

            // Sign the request unless the caller already did
            if (!paramMap.containsKey("ts") && !paramMap.containsKey("scode")) {
                // The signature is computed over the map before ts and scode are inserted, from
                // jk.b of the map, the ja.a() value and the context.
                String data = jk.b(paramMap);
                String ts = ja.a();
                String scode = ja.a(this.appContext, ts, data);
                paramMap.put("ts", ts);
                paramMap.put("scode", scode);
            }

            return paramMap;
        } else {
            return null;
        }
    }

    /**
     * Returns null for a null map and writes a null value as an empty string. For example, {a=1,
     * b=null} gives "a=1&b=", in the map's iteration order. URLEncoder.encode with one argument
     * uses the platform default charset.
     */
    private static String buildQueryString(Map<String, String> params) {
        if (params != null) {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (value == null) {
                    value = "";
                }
                if (query.length() > 0) {
                    query.append("&");
                }
                query.append(URLEncoder.encode(key));
                query.append("=");
                query.append(URLEncoder.encode(value));
            }
            return query.toString();
        }
        return null;
    }

    public abstract Map<String, String> buildParams();

    protected String getExtraParam() {
        return null;
    }

    /**
     * Empty by default; toJson writes it under "query".
     */
    public String getQuery() {
        return "";
    }

    @Override
    public Map<String, String> getRequestHead() {
        HashMap<String, String> headers = new HashMap<String, String>(8);
        if (this.binaryProtocol) {
            headers.put("Content-Type", "application/octet-stream");
        }

        headers.put("Accept-Encoding", "gzip");
        headers.put("User-Agent", "AMAP_SDK_Android_SCTX_4.7.0");
        headers.put("X-INFO", ja.b(this.appContext));
        headers.put("platinfo", String.format(Locale.US, "platform=Android&sdkversion=%s&product=%s", "4.7.0", "sctx"));
        headers.put("logversion", "2.1");
        return headers;
    }

    private V decodeBody(byte[] rawData) throws RouteException {
        return this.parseResponse(rawData);
    }

    protected abstract V parseResult(String responseBody) throws Throwable;
    protected abstract String getPath();

    @Override
    public byte[] getEntityBytes() {
        return null;
    }

    @Override
    public String getSDKName() {
        return "sctx";
    }

    /**
     * Snapshot of the request as JSON: query, encoded params, headers with X-INFO removed and a
     * fresh csid added, and the body through jc.b. Any error is printed and the JSON built so far
     * is returned.
     */
    public final String toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            Map<String, String> params = this.getParams();
            String queryStr = this.getQuery();
            jsonObject.put("query", queryStr);
            jsonObject.put("params", buildQueryString(params));
            Map<String, String> headers = this.getRequestHead();
            headers.put("csid", RouteUtils.newCsid());
            if (headers != null && headers.size() > 0) {
                headers.remove("X-INFO");
                JSONObject headersJson = new JSONObject();
                Iterator<Entry<String, String>> iterator = headers.entrySet().iterator();

                while(iterator.hasNext()) {
                    Entry<String, String> entry = iterator.next();
                    String key = entry.getKey();
                    headersJson.put(key, entry.getValue());
                }

                jsonObject.put("headers", headersJson);
            }

            byte[] body = this.getEntityBytes();
            jsonObject.put("body", jc.b(body));
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        return jsonObject.toString();
    }

    protected Context appContext;
    protected T payload;
    /**
     * Number of attempts in waitResult, not extra retries; a value of 0 or less makes execute
     * return null without sending.
     */
    protected int maxRetries = 1;
    /**
     * Controls query-string placement in getURL, the Content-Type header, the cpProduct logic and
     * which send method sendRequest uses.
     */
    protected boolean binaryProtocol = true;
    /**
     * Only 1 and 2 produce a request in sendRequest.
     */
    protected int protocolType = 1;
    public boolean logEnabled = false;
    /**
     * Passed to every Logger2 call, and it also chooses between productId and defaultProductId.
     */
    protected boolean debugMode = false;
    private boolean keyWarningShown = false;
}
