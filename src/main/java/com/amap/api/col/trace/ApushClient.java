/*
 * Keeps a push-message session open for one app id: fetches a token over HTTP, builds the
 * connection query from it, opens a PushConnection and routes incoming messages to handlers keyed
 * by app id or by app id plus topic. create/build starts initConnection at once, which retries
 * with growing delays until a token arrives. It then either waits for connectivity broadcasts or
 * schedules openChannel directly. connectCallback adopts each new connection and attaches the
 * ready, disconnect and message callbacks, and topic subscriptions are re-sent whenever the
 * connection becomes ready. Token-expiry messages trigger a fresh token fetch for the affected
 * key, and close stops further retries, opening and receiver registration through the closed flag.
 */
package com.amap.api.col.trace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.net.URLEncoder;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come only from create, and the connection is set later by connectCallback, so requests
 * made right after create can find it still null.
 */
public final class ApushClient {
    private volatile HttpExecutor executor;
    private volatile PushConnection connection;
    private volatile String appId;
    private volatile String hostUrl = "http://apush.example/";
    private volatile String pushPath = "/apush/1/";
    private volatile String tokenUrl;
    private volatile String apushUrl;
    /**
     * A random number from 0 to 10000 followed by the current millisecond time with its first four
     * digits dropped. It is fixed per instance and sent as terminalId in every connection query.
     */
    private volatile String terminalId = (Math.round(Math.random() * 10000) + String.valueOf(
            new Date().getTime()).substring(4));
    private volatile String terminalType = "android";
    private int heartbeatInterval;
    /**
     * Stays null unless build is given a provider; initConnection attaches it to the token request
     * only when set.
     */
    private volatile HeaderProvider headerProvider;
    /**
     * Set once by openChannel so that a channel is opened at most once; later reconnects go
     * through connection.start instead.
     */
    private volatile boolean started = false;
    private volatile boolean connecting;
    /**
     * True between a ready or successful connect and the next disconnect, so disconnectListener
     * fires once per connected period.
     */
    private volatile boolean ready = false;
    /**
     * Set by close and checked by the token callback, openChannel and
     * registerConnectivityReceiver, so no work started after close reopens anything.
     */
    private volatile boolean closed = false;
    private volatile BroadcastReceiver connectivityReceiver;
    private volatile Context context;
    private int readTimeout;
    private volatile EventListener eventListener;
    private volatile SubscribeListener firstSubscribeListener;
    private volatile SubscribeCountListener subscribeCountListener;
    private volatile DisconnectListener disconnectListener;

    /**
     * Delay before the next token retry in initConnection. It doubles after each failure until it
     * reaches 60000 or more, then stays there.
     */
    private volatile int retryDelay = 1000;
    /**
     * Counts "subscribed" messages; the first goes to firstSubscribeListener, and every later one
     * goes to subscribeCountListener.
     */
    private volatile int subscribedCount = 0;

    /**
     * Keys are appId for the user channel and appId + "_t_" + topic for topics. A key that is
     * already present makes registerHandler report false, and the subscribe methods then skip
     * their work.
     */
    private Map<String, TopicHandler> topicHandlerMap = new ConcurrentHashMap<String, TopicHandler>();

    /**
     * 创建apush
     */
    public static ApushClient create(String hostUrl, String appId, String tokenUrl,
                                     Context context,
                                     EventListener eventListener,
                                     SubscribeListener firstSubscribeListener,
                                     SubscribeCountListener subscribeCountListener,
                                     DisconnectListener disconnectListener,
                                     HeaderProvider headerProvider) {
        // The returned client has only started its token request; connecting happens
        // asynchronously.
        return build(hostUrl, appId, tokenUrl, context, eventListener, firstSubscribeListener,
                subscribeCountListener, disconnectListener, headerProvider);
    }

    /**
     * 关闭apush
     */
    public final void close() {
        // Set before unregistering so a token callback or broadcast running at the same time sees
        // the client as closed.
        closed = true;
        // Synchronized on the same monitor as registerConnectivityReceiver, so a receiver cannot
        // be registered between the null check and the unregister.
        synchronized (this) {
            if (connectivityReceiver != null) {
                context.unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * 请求未读消息数
     *
     * @throws JSONException
     */
    public final void requestUnreadCount() throws JSONException {
        // Only a connection adopted by connectCallback can carry the request, so calls before the
        // first connect attempt fail here.
        if (connection == null) {
            throw new RuntimeException("please subscribe first");
        }
        JSONArray requests = new JSONArray();
        JSONObject unreadCountRequest = new JSONObject();
        requests.put(unreadCountRequest);
        unreadCountRequest.put("reqType", "reqUnReadMsgCount");
        // cnt is just the app id here; the message count request below extends it with a comma and
        // the count.
        unreadCountRequest.put("cnt", appId);
        connection.send("upMsg", requests);
    }

    /**
     * 请求未读消息内容
     *
     * @param count 未读消息个数
     * @throws JSONException
     */
    public final void requestUnreadMessages(int count) throws JSONException {
        if (connection == null) {
            throw new RuntimeException("please subscribe first");
        }
        JSONArray requests = new JSONArray();
        JSONObject unreadCountRequest = new JSONObject();
        requests.put(unreadCountRequest);
        unreadCountRequest.put("reqType", "reqUnReadMsg");
        // For appId "app1" and count 5 the value is "app1,5".
        unreadCountRequest.put("cnt", appId + "," + count);
        connection.send("upMsg", requests);
    }

    private static ApushClient build(String hostUrl, String appId, String tokenUrl,
                                     Context context,
                                     EventListener eventListener,
                                     SubscribeListener firstSubscribeListener,
                                     SubscribeCountListener subscribeCountListener,
                                     DisconnectListener disconnectListener,
                                     HeaderProvider headerProvider) {
        // The app id is the key of the user handler and part of every topic key, so an empty one
        // is rejected before any network work starts.
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId can not be empty!");
        }
        if (eventListener == null) {
            throw new IllegalArgumentException("Apush event callback can not be null!");
        }
        ApushClient apushClient = new ApushClient();
        // The HTTP executor also provides the scheduler used for every delayed retry and subscribe
        // step.
        apushClient.executor = HttpExecutor.create();
        // A null hostUrl keeps the default host.
        if (hostUrl != null) {
            apushClient.hostUrl = hostUrl;
        }
        apushClient.appId = appId;
        apushClient.tokenUrl = tokenUrl;
        if (headerProvider != null) {
            apushClient.headerProvider = headerProvider;
        }
        apushClient.context = context;
        apushClient.eventListener = eventListener;
        apushClient.firstSubscribeListener = firstSubscribeListener;

        apushClient.subscribeCountListener = subscribeCountListener;

        apushClient.disconnectListener = disconnectListener;
        // The heartbeat is 45 seconds and the read timeout 120 seconds; both go into every
        // ConnectParams this client builds.
        apushClient.heartbeatInterval = 45 * 1000;
        apushClient.readTimeout = 120 * 1000;
        // Starts the token fetch immediately, so its callback may run before create has returned.
        apushClient.initConnection();
        return apushClient;
    }

    /**
     * Builds a synthetic tokenExpired message with no topic and feeds it through messageCallback.
     * That path drops the user handler and calls fetchToken with an empty topic, which renews the
     * user token through subscribeUser.
     */
    private void onTokenExpired() {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonArray.put(jsonObject);
        try {
            jsonObject.put("app", appId);
            jsonObject.put("msgType", "tokenExpired");
        } catch (JSONException e) {
            Log.w("apush", e);
        }
        // No msgId is set, so messageCallback sends no ack for this synthetic message.
        messageCallback.onMessage(jsonArray);
    }

    /**
     * Swaps the token inside apushUrl. For "?param=P,app1,OLD&terminalId=T&terminalType=android"
     * the last comma precedes OLD, so the result is "?param=P,app1," plus the encoded new token
     * plus "&terminalId=T&terminalType=android".
     */
    private synchronized void subscribeUser(String token) {
        try {
            int pos1 = apushUrl.lastIndexOf(',');
            // The token is URL-encoded, so any comma it holds becomes %2C and the last raw comma
            // stays the one before the token.
            String urlStr = apushUrl.substring(0, pos1 + 1) + URLEncoder.encode(token, "ISO-8859-1");
            int pos3 = apushUrl.indexOf('&', pos1 + 1);
            if (pos3 > 0) {
                urlStr = urlStr + apushUrl.substring(pos3);
            }
            if (Log.isLoggable("apush", Log.INFO)) {
                Log.i("apush", "apushUrl updated");
            }
            apushUrl = urlStr;

            // Returns early when a user handler still exists; the tokenExpired path removes it
            // first, so a refresh normally continues.
            if (!registerHandler(appId, token, eventListener)) {
                return;
            }

            // A disconnected connection is reconfigured with the new query and restarted; a live
            // one keeps running with its old query.
            if (connection != null && !connection.isConnected()) {
                ConnectParams connectParams = new ConnectParams(hostUrl, apushUrl, pushPath, readTimeout, heartbeatInterval);
                connection.configure(connectParams);
                connection.start();
            }
        } catch (Exception e) {
            Log.e("apush", "subscribeUserMsg fail", e);
        }
    }

    private synchronized void subscribeTopic(String topic, String token) {
        try {
            // Must match the key messageCallback builds from the "app" and "topic" fields, or
            // events for this topic will find no handler.
            String appTopic = appId + "_t_" + topic;
            if (!registerHandler(appTopic, token, eventListener)) {
                return;
            }
            // With no live connection the topic is only registered here; resubscribeTopics sends
            // it once a connection becomes ready.
            if (connection != null && connection.isConnected()) {
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                jsonArray.put(jsonObject);
                jsonObject.put("appTopic", appTopic);
                jsonObject.put("token", token);
                connection.send("subscribeTopicMsg", jsonArray);
            }
        } catch (Exception e) {
            Log.e("apush", "subscribeTopicMsg fail", e);
        }
    }

    /**
     * Requests a token for one topic, or for the user channel when topic is null or empty, then
     * schedules the matching subscribe call on the executor's scheduler.
     */
    private void fetchToken(final String topic) {
        String tokenGetUrl = tokenUrl;
        if (topic != null && topic.length() > 0) {
            // Any topic is appended with "&topic=" and the tokenUrl is left unchanged otherwise.
            tokenGetUrl = tokenUrl + "&topic=" + topic;
        }
        if (Log.isLoggable("apush", Log.INFO)) {
            Log.i("apush", "getToken,url:" + tokenGetUrl);
        }

        TokenRequest tokenRequest = new TokenRequest(tokenGetUrl);
        final String requestUrl = tokenGetUrl;
        HttpExecutor.ResponseCallback<String> responseCallback = new HttpExecutor.ResponseCallback<String>() {
            @Override
            public final void onResponse(Exception err, String data) {
                try {
                    if (err != null) {
                        Log.e("apush", "get token fail:" + requestUrl, err);
                    } else {
                        if (Log.isLoggable("apush", Log.INFO)) {
                            Log.i("apush", "getToken,result received");
                        }
                        String token;
                        data = data.trim();
                        // A reply must be longer than 10 characters and start with "token=":
                        // "token=abcde" is 11 characters and yields "abcde", while "token=abcd"
                        // counts as a failure.
                        if (data.length() > 10 && data.startsWith("token=")) {
                            token = data.substring(6);
                            executor.scheduler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (topic != null && topic.length() > 0) {
                                        subscribeTopic(topic, token);
                                    } else {
                                        subscribeUser(token);
                                    }
                                }
                            }, 10L);
                            // Success returns here, so only failures and exceptions reach the
                            // retry below.
                            return;
                        } else {
                            Log.e("apush", "get token fail:" + requestUrl + ":" + data);
                        }
                    }
                } catch (Exception e) {
                    Log.e("apush", "tokenExpried fail:" + requestUrl, e);
                }

                // only topic tokens are fetched again after a failure
                if (topic != null && topic.length() > 0) {
                    // Topic token fetches are retried every 60 seconds until one succeeds.
                    executor.scheduler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fetchToken(topic);
                        }
                    }, 15000 * 4L);
                }
            }
        };

        executor.execute(tokenRequest, responseCallback);
    }

    /**
     * Fetches the user token and builds apushUrl. On success it either registers the connectivity
     * receiver, which opens the channel on a connected broadcast, or with no Context opens the
     * channel after 10 ms. On any failure it schedules itself again with retryDelay.
     */
    private void initConnection() {
        connecting = true;
        String tokenGetUrl = tokenUrl;
        if (Log.isLoggable("apush", Log.INFO)) {
            Log.i("apush", "getToken,url:" + tokenGetUrl);
        }

        HttpRequest2 httpRequest = new HttpRequest2(Uri.parse(tokenGetUrl), "GET");
        if (headerProvider != null) {
            httpRequest.headers().setHeaderProvider(headerProvider);
        }
        HttpExecutor.ResponseCallback<String> responseCallback = new HttpExecutor.ResponseCallback<String>() {
            @Override
            public final void onResponse(Exception err, String data) {
                // Once closed, replies are dropped and no retry is scheduled, which ends the retry
                // chain.
                if (closed) {
                    return;
                }
                try {
                    if (err != null) {
                        Log.e("apush", "get token fail:" + tokenUrl, err);
                    } else {
                        if (Log.isLoggable("apush", Log.INFO)) {
                            Log.i("apush", "getToken received");
                        }
                        String token;
                        data = data.trim();
                        if (data.length() > 10 && data.startsWith("token=")) {
                            token = data.substring(6);
                            // Registers the user handler under the plain app id before any
                            // connection exists, so user events arriving on the first connection
                            // find their handler.
                            registerHandler(appId, token, eventListener);

                            // Same construction as terminalId, but regenerated on every successful
                            // token fetch.
                            String param = (Math.round(Math.random() * 10000) + String.valueOf(new Date().getTime()).substring(4));
                            apushUrl = "?param=" + param + "," + appId
                                    + "," + URLEncoder.encode(token, "ISO-8859-1") + "&terminalId="
                                    + terminalId + "&terminalType=" + terminalType;
                            if (Log.isLoggable("apush", Log.INFO)) {
                                Log.i("apush", "apushUrl updated");
                            }

                            // Without a Context no connectivity broadcasts can be received, so the
                            // channel is opened directly.
                            if (context != null) {
                                registerConnectivityReceiver();
                            } else {
                                executor.scheduler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            openChannel();
                                        } catch (Exception e) {
                                            Log.e("apush", "open fail", e);
                                        }
                                    }
                                }, 10L);
                            }
                            connecting = false;
                            return;
                        } else {
                            Log.e("apush", "open fail:" + tokenUrl);
                        }
                    }
                } catch (Throwable e) {
                    Log.e("apush", "get token fail:" + tokenUrl, e);
                }

                // The delay used is the current value, and doubling happens afterwards: 1 s, 2 s,
                // 4 s and so on up to 32 s, then 64 s for every later retry.
                executor.scheduler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initConnection();
                    }
                }, retryDelay);
                if (retryDelay < 60 * 1000) {
                    retryDelay = retryDelay * 2;
                }
            }
        };

        executor.execute(httpRequest, responseCallback);
    }

    /**
     * Synchronized with the subscribe methods and guarded by started and closed, so repeated
     * broadcasts or the scheduled call open at most one channel.
     */
    private synchronized void openChannel() throws InterruptedException, ExecutionException {
        if (started || closed) {
            return;
        }
        ConnectParams connectParams = new ConnectParams(hostUrl, apushUrl, pushPath,
                readTimeout, heartbeatInterval);
        // The connection is not stored here; connectCallback adopts it when the open attempt
        // completes.
        PushConnection.open(executor, connectParams, connectCallback);
        started = true;
    }

    private synchronized void registerConnectivityReceiver() {
        // Called only after a token has been received, so a connected broadcast can open the
        // channel with a valid apushUrl.
        if (null == connectivityReceiver && !closed) {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            connectivityReceiver = new BroadcastReceiver() {// 注册广播监听
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (isNetworkConnected()) {
                            Log.i("apush", ConnectivityManager.CONNECTIVITY_ACTION + " connected");
                            // Before the first connect completes there is no connection, so the
                            // channel is opened; afterwards the existing connection is restarted.
                            if (connection == null) {
                                openChannel();
                            } else {
                                connection.start();
                            }
                        } else {
                            Log.i("apush", ConnectivityManager.CONNECTIVITY_ACTION + " disconnected");
                            if (connection != null) {
                                connection.disconnect();
                            }
                        }
                    } catch (Exception e) {
                        Log.e("apush", "onReceive fail", e);
                    }
                }
            };
            context.registerReceiver(connectivityReceiver, filter);
        }
    }

    /**
     * A missing Context counts as connected, while a missing ConnectivityManager, no active
     * network or any exception counts as disconnected.
     */
    private boolean isNetworkConnected() {
        try {
            if (context == null) {
                return true;
            }
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected() && ni.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Adopts a new connection object only once and attaches the callbacks to it, so repeated
     * connect results for the same object do not add duplicate callbacks.
     */
    private ConnectCallback connectCallback = new ConnectCallback() {
        @Override
        public final void onConnect(Exception ex, PushConnection connection) {
            if (connection != ApushClient.this.connection) {
                ApushClient.this.connection = connection;
                connection.addReadyCallback(readyCallback);
                connection.addDisconnectCallback(disconnectCallback);
                connection.addMessageCallback("apushMsg", messageCallback);
            }

            if (ex != null) {
                logException(ex);
                // A 401 status on a failed connect means the user token was rejected, and the
                // token refresh path is started.
                if (401 == connection.getStatusCode()) {
                    onTokenExpired();
                }
                return;
            }

            ready = true;
            // Both a successful connect and onReady resend every topic subscription, because the
            // server side does not keep them across connections.
            resubscribeTopics(connection);
        }
    };

    private void resubscribeTopics(PushConnection connection) {
        for (Map.Entry<String, TopicHandler> entry : topicHandlerMap.entrySet()) {
            try {
                String appTopic = entry.getKey();
                // Only topic keys are sent; the user key needs no message because its token
                // travels in the connection query.
                if (appTopic.contains("_t_")) {
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonArray.put(jsonObject);
                    jsonObject.put("appTopic", appTopic);
                    jsonObject.put("token", entry.getValue().getToken());
                    connection.send("subscribeTopicMsg", jsonArray);
                }
            } catch (Exception e) {
                Log.e("apush", "attachMsgHandler err", e);
            }
        }
    }

    private DisconnectCallback disconnectCallback = new DisconnectCallback() {
        @Override
        public final void onDisconnect() {
            // A 401 status is checked before the ready guard, so token refresh happens even if the
            // connection never became ready.
            if (401 == connection.getStatusCode()) {
                onTokenExpired();
            }
            if (!ready) {
                return;
            }
            ready = false;
            if (disconnectListener != null) {
                try {
                    disconnectListener.onDisconnect();
                } catch (Exception e) {
                    Log.e("apush", "disconnectCallback err", e);
                }
            }
        }
    };

    private ReadyCallback readyCallback = new ReadyCallback() {
        @Override
        public final void onReady() {
            ready = true;
            resubscribeTopics(connection);
        }
    };

    /**
     * Always stores the new handler, replacing any old one, but returns true only when no handler
     * existed for that key before.
     */
    private boolean registerHandler(String end, String token, EventListener eventListener) {
        TopicHandler handler = new TopicHandler(token, eventListener);
        return null == topicHandlerMap.put(end, handler);
    }

    private MessageCallback messageCallback = new MessageCallback() {
        @Override
        public final void onMessage(JSONArray event) {
            try {
                if (Log.isLoggable("apush", Log.INFO)) {
                    Log.i("apush", "onEvent:" + event);
                }

                // Only the first element of the array is read; the callback treats each array as a
                // single event.
                JSONObject evtObj = event.getJSONObject(0);
                String msgId = evtObj.optString("msgId");
                String appId = evtObj.getString("app");
                String topic = evtObj.optString("topic");
                // Messages carrying a msgId are acked with their app, tm and msgId before any
                // other handling, including messages that have no handler.
                if (msgId != null && msgId.length() > 0) {
                    JSONArray ackMsg = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    ackMsg.put(jsonObject);
                    jsonObject.put("app", appId);
                    jsonObject.put("tm", evtObj.optString("tm"));
                    jsonObject.put("msgId", msgId);
                    connection.send("ackMsg", ackMsg);
                }

                // Builds the same appId + "_t_" + topic key as subscribeTopic, so topic events
                // look up their topic handler and plain events the user handler.
                if (topic != null && topic.length() > 0) {
                    appId += "_t_" + topic;
                }

                if (evtObj.getString("msgType").equals("subscribed")) {
                    String seqNo = evtObj.optString("arg");
                    // arg is expected as "key,number"; without a comma the substring call throws
                    // and the outer catch only logs it.
                    int pos = seqNo.indexOf(',');
                    appId = seqNo.substring(0, pos);
                    seqNo = seqNo.substring(pos + 1);
                    int index = Integer.parseInt(seqNo);
                    subscribedCount++;
                    if (1 == subscribedCount) {
                        if (firstSubscribeListener != null) {
                            firstSubscribeListener.onSubscribe(ApushClient.this);
                        }
                    } else {
                        if (subscribeCountListener != null) {
                            subscribeCountListener.onSubscribeCount(ApushClient.this);
                        }
                    }
                    return;
                }

                TopicHandler topicHandler = topicHandlerMap.get(appId);
                // The handler is removed so that the following subscribe can register a new one
                // with the fresh token, since registerHandler refuses keys that already exist.
                if (evtObj.getString("msgType").equals("tokenExpired")) {
                    if (topicHandler != null) {
                        topicHandlerMap.remove(appId);
                    }
                    // An empty topic from optString makes fetchToken refresh the user token
                    // instead of a topic token.
                    fetchToken(topic);
                    return;
                }

                // Events for keys without a handler are dropped silently after being acked.
                if (topicHandler != null) {
                    topicHandler.getListener().onEvent(ApushClient.this, event.getJSONObject(0));
                }
            } catch (Exception e) {
                Log.e("apush", "EventCallback err", e);
            }
        }
    };

    private ApushClient() {
    }

    private static void logException(Exception ex) {
        // fillInStackTrace replaces the trace with the current call stack, so the class and method
        // logged come from this logging call chain and not from where ex was first thrown.
        StackTraceElement ste = ex.fillInStackTrace().getStackTrace()[2];
        Log.w("apush", ste.getClassName() + "." + ste.getMethodName() + "(): " + ex.getMessage());
    }
}
