/*
 * Receives EasyHttp's log output, prints each line to Logcat at info level, and buffers the lines
 * so that each request's log is sent as one block through Report. printStackTrace emits a line
 * containing "RequestCode" for each request. When such a line arrives, the buffered lines of the
 * previous request are reported and the buffer is emptied before the new line is added. printJson
 * and printKeyValue both route through printLog, so their output joins the same buffer.
 */
package com.soldebex.app.user.http;

import android.text.TextUtils;
import android.util.Log;

import com.soldebex.app.user.core.utils.Report;
import com.hjq.http.EasyUtils;
import com.hjq.http.config.IHttpLogStrategy;

public class HttpLogStrategy implements IHttpLogStrategy {

    /**
     * Shared across calls. A request's lines are only reported when the next request's RequestCode
     * line arrives, so the latest request's lines stay buffered until then.
     */
    StringBuffer stringBuffer = new StringBuffer();

    /**
     * 打印日志
     */
    @Override
    public void printLog(String tag, String msg) {
        try {
            // The length check keeps the first request from reporting an empty block.
            if (msg.contains("RequestCode") && stringBuffer.length() > 0) {
                Report.getInstance().report(stringBuffer.toString());
                stringBuffer.delete(0,stringBuffer.length());
            }
            stringBuffer.append(msg).append("\n");
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The Logcat line is written even if buffering or reporting threw.
        Log.i(tag, (msg == null ? "null" : msg));
    }

    /**
     * 打印 JSON
     */
    @Override
    public void printJson(String tag, String jsonContent) {
        jsonContent = EasyUtils.formatJson(jsonContent);
        if (TextUtils.isEmpty(jsonContent)) {
            return;
        }
        jsonContent = " \n" + jsonContent;
        // Bodies of at most 3072 characters, including the leading newline, go out as one line;
        // longer ones are cut into 3072-character pieces.
        if (jsonContent.length() <= 3072) {
            printLog(tag, jsonContent);
            return;
        }
        // 解决 Log 打印过长的日志内容被截断的问题
        while (jsonContent.length() > 3072) {
            String sub = jsonContent.substring(0, 3072);
            jsonContent = jsonContent.replace(sub, "");
            printLog(tag, sub);
        }
        printLog(tag, jsonContent);
    }

    /**
     * 打印键值对
     */
    @Override
    public void printKeyValue(String tag, String key, String value) {
        // 不在日志中输出授权令牌
        if ("X-Authorization".equalsIgnoreCase(key)) {
            value = "***";
        }
        printLog(tag, key + " = " + value);
    }

    @Override
    public void printThrowable(String tag, Throwable throwable) {
        // Throwables go to Logcat only and are never added to the report buffer.
        Log.e(tag, throwable.getMessage(), throwable);
    }

    /**
     * 打印堆栈日志
     */
    @Override
    public void printStackTrace(String tag, StackTraceElement[] stackTrace) {
        for (StackTraceElement traceElement : stackTrace) {
            int lineNumber = traceElement.getLineNumber();
            String className = traceElement.getClassName();
            // Logs only the first frame outside com.soldebex that has a real line number, tagged
            // "RequestCode", which is also what starts a new report group.
            if (lineNumber > 0 && !className.startsWith("com.soldebex")) {
                printLog(tag, "RequestCode = (" + traceElement.getFileName() + ":" + lineNumber + ") ");
                return;
            }
        }
    }
}
