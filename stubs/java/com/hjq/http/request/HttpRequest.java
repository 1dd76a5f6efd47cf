/*
 * Replacement for the EasyHttp library, written for this app: only the members the app calls.
 */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyLog;
import com.hjq.http.EasyUtils;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.callback.HttpCallback;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.model.ResponseClass;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One request: a bean implementing IRequestApi gives the path and, through its fields, the
 * parameters; the configured server gives the host and the default body type.
 */
@SuppressWarnings("unchecked")
public abstract class HttpRequest<T extends HttpRequest<?>> {

    private final LifecycleOwner mLifecycleOwner;
    private IRequestApi mRequestApi;
    private Object mTag;

    public HttpRequest(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    public T api(IRequestApi api) {
        mRequestApi = api;
        return (T) this;
    }

    /**
     * The tag EasyHttp.cancel(tag) finds this request by.
     */
    public T tag(Object tag) {
        mTag = tag;
        return (T) this;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public IRequestApi getRequestApi() {
        return mRequestApi;
    }

    public Object getTag() {
        return mTag;
    }

    public abstract String getRequestMethod();

    /**
     * Builds the OkHttp request from the url, the parameters and the headers.
     */
    protected abstract Request createRequest(String url, Object tag, HttpParams params, Headers headers, BodyType bodyType);

    /**
     * Sends the request in the background; the listener hears back on the main thread unless
     * the owner has been destroyed by then.
     */
    public void request(OnHttpListener<?> listener) {
        if (!EasyUtils.isLifecycleActive(mLifecycleOwner)) {
            return;
        }
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        Call call;
        try {
            call = createCall(stackTrace);
        } catch (Exception e) {
            new HttpCallback(this, listener, null).onFail(e);
            return;
        }
        EasyUtils.runOnUiThread(() -> {
            if (EasyUtils.isLifecycleActive(mLifecycleOwner)) {
                listener.onStart(call);
            }
        });
        call.enqueue(new HttpCallback(this, listener, call));
    }

    /**
     * Sends the request on the calling thread and returns the response as the class's type.
     */
    public <Bean> Bean execute(ResponseClass<Bean> responseClass) throws Exception {
        EasyConfig config = EasyConfig.getInstance();
        Response response = null;
        try {
            response = createCall(new Throwable().getStackTrace()).execute();
            Object result = config.getHandler().requestSuccess(this, response, responseClass.getType());
            if (result instanceof Response || result instanceof ResponseBody || result instanceof InputStream) {
                response = null;
            }
            return (Bean) result;
        } catch (Exception e) {
            Exception failure = config.getHandler().requestFail(this, e);
            EasyLog.printThrowable(this, failure);
            throw failure;
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    private Call createCall(StackTraceElement[] stackTrace) {
        EasyConfig config = EasyConfig.getInstance();
        if (mRequestApi == null) {
            throw new IllegalArgumentException("The request api has not been set");
        }
        IRequestServer server = mRequestApi instanceof IRequestServer ? (IRequestServer) mRequestApi : config.getServer();
        BodyType bodyType = mRequestApi instanceof IRequestType
                ? ((IRequestType) mRequestApi).getBodyType() : server.getBodyType();

        String api = mRequestApi.getApi();
        String url = api.startsWith("http://") || api.startsWith("https://") ? api : server.getHost() + api;

        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        addBeanParams(mRequestApi, params);

        IRequestInterceptor interceptor = config.getInterceptor();
        if (interceptor != null) {
            interceptor.interceptArguments(this, params, headers);
        }

        Headers.Builder headersBuilder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headers.getHeaders().entrySet()) {
            headersBuilder.addUnsafeNonAscii(entry.getKey(), entry.getValue());
        }

        EasyLog.printStackTrace(this, stackTrace);
        EasyLog.printLog(this, "RequestUrl = " + url);
        EasyLog.printLog(this, "RequestMethod = " + getRequestMethod());
        for (Map.Entry<String, String> entry : headers.getHeaders().entrySet()) {
            EasyLog.printKeyValue(this, entry.getKey(), entry.getValue());
        }

        Request request = createRequest(url, mTag, params, headersBuilder.build(), bodyType);
        return config.getClient().newCall(request);
    }

    /**
     * Every non-static, non-transient field without @HttpIgnore, the bean's own and its
     * superclasses', becomes a parameter named after the field; null values are left out.
     */
    private static void addBeanParams(Object bean, HttpParams params) {
        Class<?> clazz = bean.getClass();
        while (clazz != null && clazz != Object.class) {
            // Each field here becomes a parameter named after the field. EasyHttp also reads
            // @HttpRename, to send a field under another name, and @HttpHeader, to send it as a
            // header; neither is recognised here.
            for (Field field : clazz.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(HttpIgnore.class)) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    if (params.get(field.getName()) == null) {
                        params.put(field.getName(), field.get(bean));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            clazz = clazz.getSuperclass();
        }
    }
}
