/*
 * Converts raw HTTP responses into whatever value type each request asks for, and maps low-level
 * failures to exceptions with localized messages. requestSuccess branches on the requested type.
 * Along the way it saves refreshed tokens from the response headers and builds a log summary in a
 * shared buffer that it sends to Report. A parsed ResponseBaseData flagged as a token failure
 * becomes a TokenException. requestFail then answers that exception by clearing the session
 * through toLogin.
 */
package com.soldebex.app.user.http;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.soldebex.app.user.R;
import com.soldebex.app.user.core.tcp.PushClient;
import com.soldebex.app.user.core.utils.EventUtils;
import com.soldebex.app.user.core.utils.Report;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.jg.jpush.JpushUtil;
import com.soldebex.app.user.util.AppCache;
import com.soldebex.app.user.util.ToastHelper;
import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyLog;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.CancelException;
import com.hjq.http.exception.DataException;
import com.hjq.http.exception.FileMD5Exception;
import com.hjq.http.exception.HttpException;
import com.hjq.http.exception.NetworkException;
import com.hjq.http.exception.NullBodyException;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.exception.ServerException;
import com.hjq.http.exception.TimeoutException;
import com.hjq.http.request.HttpRequest;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class RequestHandler implements IRequestHandler {

    /**
     * Static, so it is shared by every instance. toLogin only shows its prompt while this is 0,
     * and requestSuccess sets it back to 0 after a parse that is not a token failure.
     */
    public static int toLoginFlag = 0;
    private final Application mApplication;
    /**
     * One log buffer is reused by every call on this handler and cleared at the start of each
     * requestSuccess.
     */
    private StringBuffer sb;

    public RequestHandler(Application application) {
        mApplication = application;
        sb = new StringBuffer();
    }

    @Override
    public Object requestSuccess(HttpRequest<?> httpRequest, Response response, Type type) throws Exception {
        sb.setLength(0);
        sb.append("Request -------- ").append(response.request().method()).append(" ").append(response.request().url()).append("\n");

        // The raw Response is returned before the status check, so callers asking for it also
        // receive error status codes.
        if (Response.class.equals(type)) {
            Report.getInstance().report(sb.toString());
            return response;
        }

        // Any status outside 2xx ends here. For example, 404 and "Not Found" fill the
        // http_response_error template, and the response travels inside the ResponseException.
        if (!response.isSuccessful()) {
            sb.append("服务器响应异常，请稍后再试，响应码 ").append(response.code()).append(" ").append(response.message()).append("\n");
            Report.getInstance().report(sb.toString());
            throw new ResponseException(String.format(mApplication.getString(R.string.http_response_error),
                    response.code(), response.message()), response);
        }

        if (Headers.class.equals(type)) {
            Report.getInstance().report(sb.toString());
            return response.headers();
        }

        // Every branch below needs a body, so a missing body is reported and thrown as
        // NullBodyException.
        ResponseBody body = response.body();
        if (body == null) {
            sb.append("服务器数据返回异常，请稍后再试").append("\n");
            Report.getInstance().report(sb.toString());
            throw new NullBodyException(mApplication.getString(R.string.http_response_null_body));
        }

        if (ResponseBody.class.equals(type)) {
            Report.getInstance().report(sb.toString());
            return body;

        }
        sb.append("Headers------------------------------------\n").append(response.request().headers().names()).append("\n");
        // The request body is copied into a buffer only to log its byte count. Any failure here is
        // printed and ignored, so it cannot stop response handling.
        Buffer buffer = new Buffer();
        try {
            RequestBody requestBody = null;
            Request request = response.request().newBuilder().build();
            requestBody = request.body();
            if (requestBody != null) {
                requestBody.writeTo(buffer);
                sb.append("Body------------------------------------\n").append(buffer.size()).append(" bytes\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When X-Authorization is present, both tokens are replaced. The refresh token is stored
        // as given, which is null if X-RefAuthorization is absent.
        Headers headers = response.headers();
        if (headers.get("X-Authorization") != null) {
            UserInfoUtil.getInstance().setToken(headers.get("X-Authorization"));
            UserInfoUtil.getInstance().setRefreshToken(headers.get("X-RefAuthorization"));
        }

        // A byte component type is read whole with body.bytes(), and the full contents are
        // appended to the log.
        if (type instanceof GenericArrayType) {
            Type genericComponentType = ((GenericArrayType) type).getGenericComponentType();
            if (byte.class.equals(genericComponentType)) {
                // the body can only be read once
                byte[] bytes = body.bytes();
                sb.append(Arrays.toString(bytes));
                Report.getInstance().report(sb.toString());
                return bytes;
            }
        }
        // Streams and bitmaps are returned without reading the body as text, so they skip the JSON
        // logging below.
        if (InputStream.class.equals(type)) {
            sb.append(body.byteStream());
            Report.getInstance().report(sb.toString());
            return body.byteStream();
        }
        if (Bitmap.class.equals(type)) {
            Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
            sb.append(bitmap);
            Report.getInstance().report(sb.toString());
            return bitmap;
        }

        String text;
        try {
            // The body is read as a string once. An IOException during the read is reported and
            // rethrown as DataException.
            text = body.string();
        } catch (IOException e) {
            e.printStackTrace();
            sb.append("数据解析异常，请稍后\n");
            Report.getInstance().report(sb.toString());
            throw new DataException(mApplication.getString(R.string.http_data_explain_error), e);
        }

        EasyLog.printJson(httpRequest, text);

        if (String.class.equals(type)) {
            sb.append("BodyText------------------------------------\n").append(text).append("\n");
            Report.getInstance().report(sb.toString());
            return text;
        }

        Object data;
        try {
            // Parsing uses the shared Gson instance. Malformed JSON becomes DataException.
            data = GsonFactory.getSingletonGson().fromJson(text, type);
            sb.append("BodyJson------------------------------------\n").append(data).append("\n");
        } catch (JsonSyntaxException e) {
            sb.append("数据解析异常，请稍后\n");
            Report.getInstance().report(sb.toString());
            throw new DataException(mApplication.getString(R.string.http_data_explain_error), e);
        }
        // A ResponseBaseData with isTokenFailure true is not returned. Its message, or
        // http_token_error when that message is empty, becomes a TokenException. This path logs
        // through Logger.w instead of Report.
        if (data instanceof ResponseBaseData) {
            ResponseBaseData responseBaseData = (ResponseBaseData) data;
            if (responseBaseData.isTokenFailure()) {
                sb.append("登录失效，请重新登录\n");
                Logger.w(sb.toString());
                throw new TokenException(TextUtils.isEmpty(responseBaseData.getMessage()) ? mApplication.getString(R.string.http_token_error) : responseBaseData.getMessage());
            }
        }
        // A parse without token failure allows the next token failure to prompt login again.
        toLoginFlag = 0;
        Report.getInstance().report(sb.toString());
        return data;
    }

    @Override
    public Exception requestFail(HttpRequest<?> httpRequest, Exception e) {
        // HttpException and its subtypes pass through unchanged. A TokenException first clears the
        // session through toLogin.
        if (e instanceof HttpException) {
            if (e instanceof TokenException) {
                toLogin(e.getMessage());
            }
            return e;
        } else if (e instanceof SocketTimeoutException) {
            // Timeouts are tested before the IOException branch, because SocketTimeoutException is
            // itself an IOException and would otherwise be reported as a cancellation.
            return new TimeoutException(mApplication.getString(R.string.http_server_out_time), e);
        } else if (e instanceof UnknownHostException) {
            // With no active connected network, an unknown host is reported as a network error.
            // Otherwise the lookup failed while a network was present, so it is reported as a
            // server error.
            ConnectivityManager manager = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return new NetworkException(mApplication.getString(R.string.http_network_error), e);
            }
            return new ServerException(mApplication.getString(R.string.http_server_error), e);
        } else if (e instanceof IOException) {
            // The remaining IOExceptions become cancellations, and anything else is wrapped in a
            // plain HttpException that keeps its message.
            return new CancelException(mApplication.getString(R.string.http_request_cancel), e);
        } else {
            return new HttpException(e.getMessage(), e);
        }
    }

    @Override
    public Exception downloadFail(HttpRequest<?> httpRequest, Exception e) {
        // These three download failures keep their exception object but get a localized message.
        // All others go through requestFail.
        if (e instanceof ResponseException) {
            ResponseException responseException = (ResponseException) e;
            Response response = responseException.getResponse();
            responseException.setMessage(String.format(mApplication.getString(R.string.http_response_error),
                    response.code(), response.message()));
            return responseException;
        } else if (e instanceof NullBodyException) {
            NullBodyException nullBodyException = (NullBodyException) e;
            nullBodyException.setMessage(mApplication.getString(R.string.http_response_null_body));
            return nullBodyException;
        } else if (e instanceof FileMD5Exception) {
            FileMD5Exception fileMD5Exception = (FileMD5Exception) e;
            fileMD5Exception.setMessage(mApplication.getString(R.string.http_response_md5_error));
            return fileMD5Exception;
        }
        return requestFail(httpRequest, e);
    }

    /**
     * The session state is cleared on every call: the push socket is closed if open, JPush is
     * logged out, user info is wiped, and the recording authorization and home coordinates are
     * removed.
     */
    private void toLogin(String msg) {

        if (PushClient.getInstance().isOpen()) {
            PushClient.getInstance().close();
        }

        JpushUtil.getInstance().logOut(mApplication);
        UserInfoUtil.getInstance().clean();
        AppCache.removeKey("RecordingAuthorization");
        AppCache.removeKey("KEY_HOME_LAT");
        AppCache.removeKey("KEY_HOME_LON");
        // The toast and LOGIN event appear only while the flag is 0. For example, three token
        // failures in a row clear state three times but show one prompt until a later parse resets
        // the flag.
        if (toLoginFlag > 0) {
            return;
        }
        toLoginFlag++;

        ToastHelper.showToast(msg);
        EventUtils.post("LOGIN", "");
    }
}
