/*
 * Replacement for the EasyHttp library, written for this app: only the members the app calls.
 */
package com.hjq.http;

import com.hjq.http.config.IHttpLogStrategy;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

/**
 * The set-up every request uses. Build it once at start-up:
 * EasyConfig.with(client).setServer(..).setHandler(..).setInterceptor(..).setLogStrategy(..).setLogEnabled(..).into();
 */
public final class EasyConfig {

    /**
     * Keeps the installed set-up in a static field that into fills and getInstance reads; a
     * builder from with has no effect until into.
     */
    private static volatile EasyConfig sConfig;

    private final OkHttpClient mClient;
    private IRequestServer mServer;
    private IRequestHandler mHandler;
    private IRequestInterceptor mInterceptor;
    private IHttpLogStrategy mLogStrategy;
    private boolean mLogEnabled = true;

    private EasyConfig(OkHttpClient client) {
        mClient = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public static EasyConfig getInstance() {
        if (sConfig == null) {
            throw new IllegalStateException("EasyConfig has not been set up: call EasyConfig.with(...).into() first");
        }
        return sConfig;
    }

    static boolean isSetUp() {
        return sConfig != null;
    }

    public EasyConfig setServer(IRequestServer server) {
        mServer = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        mHandler = handler;
        return this;
    }

    public EasyConfig setInterceptor(IRequestInterceptor interceptor) {
        mInterceptor = interceptor;
        return this;
    }

    public EasyConfig setLogStrategy(IHttpLogStrategy logStrategy) {
        mLogStrategy = logStrategy;
        return this;
    }

    public EasyConfig setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
        return this;
    }

    /**
     * Makes this the set-up every later request uses.
     */
    public void into() {
        // Only these three fields are checked here; EasyHttp's into also rejects a server whose
        // host is not a valid URL.
        if (mClient == null) {
            throw new IllegalArgumentException("The OkHttpClient is required");
        }
        if (mServer == null) {
            throw new IllegalArgumentException("The request server is required");
        }
        if (mHandler == null) {
            throw new IllegalArgumentException("The request handler is required");
        }
        sConfig = this;
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    public IRequestServer getServer() {
        return mServer;
    }

    public IRequestHandler getHandler() {
        return mHandler;
    }

    public IRequestInterceptor getInterceptor() {
        return mInterceptor;
    }

    public IHttpLogStrategy getLogStrategy() {
        return mLogStrategy;
    }

    public boolean isLogEnabled() {
        return mLogEnabled && mLogStrategy != null;
    }
}
