/*
 * Keeps one WebSocket session to a push server, with a handler on its own worker thread running
 * reconnects, ack timeouts and disconnects. connect builds a signed query URL and opens the
 * connection. Each time the connection opens, the client uploads the xinfo string as bizType 101.
 * Only a 200 ack for that upload triggers listeners' onOpen and lets isReady pass. Business
 * messages go out one at a time, and each result is reported through onAck or onMessage. Closes
 * with codes outside 4100–4999 are retried with a doubling delay, and connectivity broadcasts
 * trigger an immediate retry.
 */
package com.amap.api.col.trace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public final class WebSocketClient {

    private static final String TAG = "AMapWebSocketClient";
    /**
     * Delay in milliseconds before the next reconnect. onClose doubles it after each use up to
     * 60000, so the delays run 1000, 2000, 4000 and so on to 32000, then 60000. A 200 xinfo ack or
     * a manual reconnect in connect sets it back to 1000.
     */
    private long reconnectInterval = 1000;

    private Context context = null;

    private WorkerThread handlerThread = null;
    private MessageHandler handler = null;
    private WebSocketConnection connection = null;

    /**
     * Set by onOpen and cleared by onClose and onError. It is volatile because both the worker
     * thread and callers of the public methods read these flags.
     */
    private volatile boolean connected = false;
    /**
     * True from the start of a connect or reconnect call until onOpen, onClose or onError. While
     * this or connected is set, connect and reConnect start no second attempt.
     */
    private volatile boolean connecting = false;
    /**
     * Becomes true only on a 200 ack to the xinfo upload and is reset on every close or error, so
     * each new session uploads again.
     */
    private volatile boolean xinfoUploaded = false;
    /**
     * Cleared by sendBusinessMessage and set again by any business ack, ack timeout or close/error, so at
     * most one business message awaits an ack.
     */
    private volatile boolean sendable = true;
    /**
     * Cleared by doDisconnect and destroy; while false, onClose schedules no reconnect.
     */
    private volatile boolean reconnectEnabled = true;
    /**
     * Created on the first addListener call. Every callback loop null-checks it because destroy
     * sets it back to null.
     */
    private List<WebSocketListener> listeners = null;
    private WebSocketConfig config = null;
    /**
     * Ack wait in milliseconds, the config's seconds times 1000 (5 seconds gives 5000), used for
     * both the xinfo and the business ack timeouts.
     */
    private long ackTimeoutMs;
    /**
     * Copied from the config for newMessageId, which uses it as a prefix when it is non-empty.
     */
    private String businessId = null;
    /**
     * Supplies the spcode and div parameters in connect; when it is null the defaults androidWSC
     * and 1.0.0 are sent.
     */
    private ClientInfo clientInfo = null;

    /**
     * Connectivity receiver, registered by the first onOpen and unregistered only in destroy.
     */
    private BroadcastReceiver netReceiver = null;

    /**
     * Handler message codes; MessageHandler processes all of them on the worker thread.
     */
    private static final int MSG_RECONNECT_WEBSOCKET_SERVER = 1;
    private static final int MSG_XINFO_ACK_TIMEOUT = 2;
    private static final int MSG_BUSINESS_MSG_ACK_TIMEOUT = 3;
    private static final int MSG_ACTIVE_DISCONNECT_WEBSOCKET_SERVER = 4;


    /**
     * Runs on the worker thread's looper, so reconnects, timeouts and disconnects execute one at a
     * time. Any Throwable is logged so the loop keeps running.
     */
    private final class MessageHandler extends Handler {
        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_RECONNECT_WEBSOCKET_SERVER: {
                        reConnect();
                        break;
                    }
                    case MSG_XINFO_ACK_TIMEOUT: {
                        Logger2.warn(TAG, "websocket 等待上传xinfo回执消息超时！！！");
                        disconnectInner();
                        break;
                    }
                    case MSG_BUSINESS_MSG_ACK_TIMEOUT: {
                        Logger2.warn(TAG, "websocket 等待business server上行消息回执超时！！！");
                        // The object carries the bizType, id and content of the send that timed
                        // out, as built in sendBusinessMessage.
                        WebSocketMessage wsMessage = (WebSocketMessage) msg.obj;
                        sendable = true;
                        if (listeners != null) {
                            for (WebSocketListener listener : listeners) {
                                // 2: 等待回执超时
                                listener.onAck(2, wsMessage);
                            }
                        }
                        break;
                    }
                    case MSG_ACTIVE_DISCONNECT_WEBSOCKET_SERVER: {
                        doDisconnect(msg);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            } catch (Throwable e) {
                Logger2.error(TAG, "handleMessage", e, TAG, "handleMessage");
            }
        }

        /**
         * Clears reconnectEnabled first so that onClose schedules no retry. A live connection is
         * closed with the posted code and reason, which default to 1000 and an empty reason when
         * msg is null. A connection that exists but is not connected only has onClose(code)
         * reported to listeners.
         */
        private void doDisconnect(Message msg) {
            try {
                reconnectEnabled = false;
                int code = 1000;
                String reason = "";
                if (msg != null) {
                    code = msg.arg1;
                    if (msg.obj != null) {
                        reason = (String)msg.obj;
                    }
                }

                if (connection != null) {
                    if (connected) {
                        connection.close(code, reason);
                    } else {
                        if (listeners != null) {
                            for (WebSocketListener listener : listeners) {
                                listener.onClose(code);
                            }
                        }
                    }
                }

            } catch (Throwable e) {
                Logger2.error(TAG, "doDisconnect exception！", e, TAG, "doDisconnect");
            }
        }
    }

    /**
     * Starts the worker thread, and getLooper blocks until its looper exists, so the handler can
     * be built at once. No connection is made until connect is called.
     */
    public WebSocketClient(Context context, WebSocketConfig webSocketConfig) {
        if (context == null) {
            Logger2.error(TAG,"context is null!!", null, null, null);
        }
        // Keeps the application context rather than the caller's; registerReceiver and
        // unregisterReceiver use it later.
        this.context = context.getApplicationContext();
        this.handlerThread = new WorkerThread("aMapWebSocketClientAction");
        this.handlerThread.start();
        this.handler = new MessageHandler(this.handlerThread.getLooper());
        this.config = webSocketConfig;
        this.clientInfo = webSocketConfig.getSignProvider();
        this.businessId = webSocketConfig.getBusinessId();
        this.ackTimeoutMs = this.config.getAckTimeout() * 1000;
    }


    /**
     * Ignores a listener that is already present (by equals), so adding it twice does not double
     * its callbacks.
     */
    public void addListener(WebSocketListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * The first call builds the URL and the connection and starts it. Later calls reuse the same
     * connection object and call reconnect only when it is neither connecting nor connected,
     * resetting the backoff to 1000 ms. Exceptions are logged, not thrown.
     */
    public void connect() {
        try {
            Logger2.info(TAG, "开始建立websocket连接");
            if (connection == null) {
                StringBuilder sb = new StringBuilder();
                String baseUrl = this.config.getUrl();
                if (!TextUtils.isEmpty(config.getUrl())) {
                    baseUrl = config.getUrl();
                }
                sb.append(baseUrl);
                // Appends a question mark unless the URL already ends with one: a base ending in
                // sdk becomes sdk?, while a base ending in ? is left as it is.
                String c = String.valueOf(sb.charAt(sb.length() - 1));
                if(!"?".equals(c)) {
                    sb.append("?");
                }
                //赋值临时map
                Map<String, String> tmpHeaders = new HashMap<>();
                //先添加用户传入参数
                Map<String, String> userHeaders = this.config.getHeaders();
                // The config's own map is edited here. ts and scode are removed because they are
                // computed after signing below, and an empty key is removed as well.
                if (userHeaders != null && userHeaders.size() > 0) {
                    //禁止手动传入ts和scode
                    if (userHeaders.containsKey("ts")) {
                        userHeaders.remove("ts");
                    }
                    if (userHeaders.containsKey("scode")) {
                        userHeaders.remove("scode");
                    }
                    //去掉KEY为空的键值对
                    if (userHeaders.containsKey("")) {
                        userHeaders.remove("");
                    }
                    tmpHeaders.putAll(userHeaders);
                }

                // An empty config key falls back to ConfigUtil.getKey.
                String key = this.config.getKey();
                if (TextUtils.isEmpty(key)) {
                    key = ConfigUtil.getKey(context);
                }
                tmpHeaders.put("key", key);

                String spcode = "androidWSC";
                String div = "1.0.0";
                if (clientInfo != null) {
                    spcode = clientInfo.getSpCode();
                    div = clientInfo.getVersion();
                }
                tmpHeaders.put("spcode", spcode);
                tmpHeaders.put("div", div);
                // Advertises keepAlive plus 3 seconds, so 60 sends "63", while setKeepAlive below
                // gets the unmodified value.
                tmpHeaders.put("keepAlive", String.valueOf(this.config.getKeepAlive() + 3));

                // Tries each device id source in turn and ends with a random UUID, so deviceid is
                // never empty. A generated UUID is not stored anywhere.
                String deviceId = NetUtils.getPrimaryDeviceId();
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = NetUtils.getSecondaryDeviceId(context);
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = NetUtils.getFallbackDeviceId(context);
                        if (TextUtils.isEmpty(deviceId)) {
                            deviceId = UUID.randomUUID().toString();
                        }
                    }
                }
                tmpHeaders.put("deviceid", deviceId);
                tmpHeaders.put("system", Build.VERSION.RELEASE);
                tmpHeaders.put("platform", "android");
                if (!TextUtils.isEmpty(config.getBusinessId())) {
                    tmpHeaders.put("businessId", config.getBusinessId());
                }
                // scode is computed from ts and from the joined string of every other parameter,
                // taken before ts and scode themselves are added to the map.
                String appKey = ParamUtil.joinParams(tmpHeaders);
                String ts = SignUtil.getTimestamp();
                String scode = SignUtil.sign(context, ts, appKey);
                tmpHeaders.put("ts", ts);
                tmpHeaders.put("scode", scode);

                // Parameter order follows HashMap iteration, so it is not fixed between runs.
                sb.append(buildQueryString(tmpHeaders));

                Map<String, String> connHeaders = new HashMap<>();
                connHeaders.put("Accept-Encoding", "gzip, deflate");
                // The callbacks below update the shared flags and drive the xinfo handshake and
                // the reconnect backoff.
                this.connection = new WebSocketConnection(new URI(sb.toString()), connHeaders) {

                    @Override
                    public void onOpen() {
                        try {

                            Logger2.info(TAG, "websocket 连接成功");
                            connected = true;
                            connecting = false;
                            // A disconnect requested while the attempt was in flight has cleared
                            // reconnectEnabled, so a late open is closed at once with code 1000.
                            if (!reconnectEnabled) {
                                close(1000, "");
                                return;
                            }
                            if (handler != null) {
                                // Cancels any pending retry now that a session is up.
                                handler.removeMessages(MSG_RECONNECT_WEBSOCKET_SERVER);
                            }
                            registerNetReceiver();
                            // xinfoUploaded is reset on every close or error, so this upload runs
                            // once per session. Listeners' onOpen is triggered by the upload's
                            // ack, not by this open.
                            if (!xinfoUploaded) {
                                //尚未上传过xinfo时在这里上传
                                uploadXinfo();
                            }
                        } catch (Throwable e) {
                            Logger2.error(TAG, "onOpen exception", e, "WebSocketClientCallBack", "onOpen");
                        }
                    }

                    @Override
                    public void onClose(int closeCode, String reason, boolean remote) {
                        Logger2.warn(TAG, "websocket onDisConnected!! code:" + closeCode + ", reason: " + reason + ", remote:" + remote);
                        try {
                            // Resets every session flag so isReady fails and the next open uploads
                            // xinfo again. sendable is restored so that an ack lost with the
                            // session does not block sending after the reconnect.
                            connected = false;
                            connecting = false;
                            xinfoUploaded = false;
                            sendable = true;
                            if (listeners != null) {
                                for (WebSocketListener listener : listeners) {
                                    listener.onClose(closeCode);
                                }
                            }
                            //4100~4999 的code不自动重连
                            if (!((closeCode >= 4100) && (closeCode <= 4999))) {

                                // For example, code 4100 from disconnect() gets no retry, while
                                // 4000 from disconnectInner is retried as long as reconnectEnabled
                                // is still set.
                                if (reconnectEnabled) {
                                    if (handler != null) {
                                        // Schedules the retry with the current delay and then
                                        // doubles it. The first retry waits 1000 ms, the sixth
                                        // waits 32000 ms, and every retry from the seventh on
                                        // waits 60000 ms.
                                        handler.sendEmptyMessageDelayed(MSG_RECONNECT_WEBSOCKET_SERVER, reconnectInterval);
                                        if (reconnectInterval < 60000) {
                                            reconnectInterval = Math.min(60000, reconnectInterval*2);
                                        }
                                    }
                                }
                            }

                        } catch (Throwable e) {
                            Logger2.error(TAG, "onClose exception", e, "WebSocketClientCallBack", "onClose");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        Logger2.error(TAG, "websocket onError!!", e, "", "");
                        try {
                            // Resets the same flags as onClose, but it reports onError instead of
                            // onClose and schedules no retry itself.
                            connected = false;
                            connecting = false;
                            xinfoUploaded = false;
                            sendable = true;
                            if (listeners != null) {
                                for (WebSocketListener listener : listeners) {
                                    listener.onError(e);
                                }
                            }
                        } catch (Throwable e1) {
                            Logger2.error(TAG, "onError exception", e1, "WebSocketClientCallBack", "onError");
                        }
                    }

                    @Override
                    public void onMessage(String message) {
                        Logger2.info(TAG, "websocket client 收到消息： " + message);
                        try {
                            JSONObject json = new JSONObject(message);
                            // Messages without both bizType and msgType are dropped silently.
                            // msgType 4, 5 or 3 selects the handler below, and any other value is
                            // ignored.
                            if (!(json.has("bizType") && json.has("msgType"))) {
                                return;
                            }
                            int bizType = json.optInt("bizType", -1);
                            int msgType = json.optInt("msgType", -1);
                            int statusCode = json.optInt("statusCode", -1);
                            if (msgType == 4) {
                                //收到上行的回执消息
                                Logger2.debug(TAG, "websocket 收到websocket server上行消息回执。");
                                handleServerAck(json);
                            }
                            if (msgType == 5) {
                                //收到business server上行的回执消息
                                Logger2.debug(TAG, "websocket 收到business server对上行消息回执。");
                                handleBusinessAck(json);
                            }
                            if (msgType == 3) {
                                //收到business server发送的消息
                                Logger2.debug(TAG, "websocket 收到business server下发消息。");
                                handleServerMessage(json);
                            }
                        } catch (Throwable e) {
                            Logger2.error(TAG, "processWebSocketMsg", e, "AMapWebSocketClient", "processWebSocketMsg");
                        }
                    }
                };
                //执行ws/wss连接
                if (this.connection != null) {
                    //设置保活时间
                    this.connection.setKeepAlive(this.config.getKeepAlive());
                    this.connection.setTcpNoDelay(true);
                    // Set here so that an earlier disconnect does not block retries for this new
                    // connection.
                    reconnectEnabled = true;
                    //开始连接
                    this.connection.connect();
                    connecting = true;
                }

            }
            // Skipped right after creation because connecting is now true; this branch runs on
            // later calls with an idle connection.
            if ((this.connection != null) && !connecting && !connected) {
                //重新连接
                reconnectEnabled = true;
                this.connection.reconnect();
                connecting = true;
                this.reconnectInterval = 1000;
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "connect exception", e, "AMapWebSocketClient", "connect");
        }
    }

    /**
     * Uses close code 4100, which lies in the range onClose never retries, and doDisconnect also
     * clears reconnectEnabled. The close itself happens later on the worker thread.
     */
    public void disconnect(String reason) {
        postDisconnect(4100, reason);
    }

    /**
     * Joins key=value pairs with an ampersand, URL-encoding each key and value and turning null
     * values into empty strings. For example, a=1 and b="x y" give a=1&b=x+y, with the order set
     * by the map. The method returns null if encoding throws.
     */
    private static String buildQueryString(Map<String, String> tmpHeaders) {
        try {
            StringBuilder sb = new StringBuilder();
            Iterator<Map.Entry<String, String>> ite = tmpHeaders.entrySet().iterator();
            while (ite.hasNext()) {
                Map.Entry<String, String> entry = ite.next();
                String key = entry.getKey();
                String value = entry.getValue();
                if (value == null) {
                    value = "";
                }
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(URLEncoder.encode(key));
                sb.append("=");
                sb.append(URLEncoder.encode(value));
            }
            return sb.toString();
        } catch (Throwable e) {
            Logger2.error(TAG, "getEncodeQueryString exception！", e, TAG, "getEncodeQueryString");
        }
        return null;
    }

    /**
     * Wraps the payload as msgType 1 JSON with bizType, messageId and content and sends it on the
     * current connection. Failures are caught and logged here, so callers see no exception despite
     * the throws clause.
     */
    private void sendToServer(int bizType, String msgId, String msg) throws Throwable {
        try {
            JSONObject json = new JSONObject();
            json.put("bizType", bizType);
            //消息类型
            json.put("msgType", 1);
            json.put("messageId", msgId);
            json.put("content", msg);
            Logger2.info(TAG, "websocket 发送消息给服务端：" + json.toString());
            this.connection.send(json.toString());
        } catch (Throwable e) {
            Logger2.error(TAG, "sendMsg2Server exception！", e, TAG, "sendMsg2Server");
        }
    }

    // msgType == 4：websocket server 的回执
    private void handleServerAck(JSONObject json) {
        // For bizType 101 this settles the xinfo handshake. It cancels the timeout and closes
        // through disconnectInner on any non-200 status; otherwise it sets xinfoUploaded, resets
        // the backoff and calls each listener's onOpen. For other bizTypes only a non-200 status
        // is acted on, and a 200 leaves sendable false until the business ack or the timeout.
        try {
            int bizType = json.optInt("bizType", -1);
            int msgType = json.optInt("msgType", -1);
            int statusCode = json.optInt("statusCode", -1);
            String messageId = json.optString("messageId", "");
            String content = json.optString("content", "");
            //收到上传xinfo的回执
            if (bizType == 101) {
                if (handler != null) {
                    handler.removeMessages(MSG_XINFO_ACK_TIMEOUT);
                }
                Logger2.info(TAG, "websocket 收到上传xinfo的回执消息, statusCode:" + statusCode);
                if (statusCode != 200) {
                    //上传xinfo失败
                    Logger2.warn(TAG, "websocket 上传xinfo失败，即将断开连接！");
                    disconnectInner();
                    return;
                }
                xinfoUploaded = true;
                reconnectInterval = 1000;
                if (listeners != null) {
                    for (WebSocketListener listener : listeners) {
                        listener.onOpen();
                    }
                }
            } else {
                // A failure at this stage ends the wait: the pending business timeout is cancelled
                // and sending is allowed again.
                if (statusCode != 200) {
                    //业务消息发送失败, 统一在onAck中做处理即可
                    if (listeners != null) {
                        WebSocketMessage wsMessage = toMessage(json);
                        for (WebSocketListener listener : listeners) {
                            // 0: websocket server 回执失败
                            listener.onAck(0, wsMessage);
                        }
                    }
                    sendable = true;
                    if (handler != null) {
                        //移除业务回执消息超时
                        handler.removeMessages(MSG_BUSINESS_MSG_ACK_TIMEOUT);
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "processServerAckMsg", e, TAG, "processServerAckMsg");
        }
    }

    /**
     * Drops any pending retry before queuing the disconnect, so the scheduled retry cannot reopen
     * the link afterwards. The code and reason travel in arg1 and obj.
     */
    private void postDisconnect(int code, String reason) {
        try {
            if (handler != null) {
                handler.removeMessages(MSG_RECONNECT_WEBSOCKET_SERVER);
                Message msg = Message.obtain();
                msg.what = MSG_ACTIVE_DISCONNECT_WEBSOCKET_SERVER;
                msg.arg1 = code;
                msg.obj = reason;
                handler.sendMessage(msg);
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "sendDisconnectMsg exception！", e, TAG, "sendDisconnectMsg");
        }
    }

    // msg 为业务上行消息的响应消息
    private void handleBusinessAck(JSONObject json) {
        // Any business ack ends the pending wait. A 200 status is delivered to onMessage with the
        // ack's fields, and any other status goes to onAck with reason 1.
        try {
            int bizType = json.optInt("bizType", -1);
            int msgType = json.optInt("msgType", -1);
            int statusCode = json.optInt("statusCode", -1);
            String messageId = json.optString("messageId", "");
            // Cleared on every ack whatever its messageId, so an ack for an earlier message also
            // allows sending again.
            sendable = true;
            if (handler != null) {
                handler.removeMessages(MSG_BUSINESS_MSG_ACK_TIMEOUT);
            }
            if (statusCode != 200) {
                sendable = true;
                if (handler != null) {
                    handler.removeMessages(MSG_BUSINESS_MSG_ACK_TIMEOUT);
                }
                if (listeners != null) {
                    WebSocketMessage wsMessage = toMessage(json);
                    for (WebSocketListener listener : listeners) {
                        // 1: business server 回执失败
                        listener.onAck(1, wsMessage);
                    }
                }
            } else {
                if (listeners != null) {
                    WebSocketMessage wsMsg = toMessage(json);
                    for (WebSocketListener listener : listeners) {
                        listener.onMessage(wsMsg);
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "processBusinessServerAckMsg", e, TAG, "processBusinessServerAckMsg");
        }
    }

    /**
     * Copies bizType (-1 if absent), rpcId, messageId and content into a new message; a missing
     * string field becomes an empty string.
     */
    private static WebSocketMessage toMessage(JSONObject json) {
        WebSocketMessage wsMessage = new WebSocketMessage();
        int bizType = json.optInt("bizType", -1);
        String rpcId = json.optString("rpcId", "");
        String msgId = json.optString("messageId", "");
        String content = json.optString("content");
        wsMessage.setBizType(bizType);
        wsMessage.setMessageId(msgId);
        wsMessage.setRpcId(rpcId);
        wsMessage.setContent(content);
        return wsMessage;
    }

    /**
     * A server-pushed message (msgType 3) is answered with msgType 2 carrying the same bizType and
     * rpcId, a fresh messageId, empty content and statusCode 200. A message without an rpcId is
     * dropped and gets no answer.
     */
    private void handleServerMessage(JSONObject json) {
        try {
            int bizType = json.optInt("bizType", -1);
            int msgType = json.optInt("msgType", -1);
            String content = json.optString("content", null);
            //服务端下发消息后，需要回执。
            String rpcId = json.optString("rpcId", "");
            if (TextUtils.isEmpty(rpcId)) {
                Logger2.warn(TAG, "websocket 收到websocket服务下发的消息, rpcId为空！！！");
                return;
            }
            if (listeners != null) {
                WebSocketMessage message = toMessage(json);
                for (WebSocketListener listener : listeners) {}
            }
            try {
                JSONObject ackJson = new JSONObject();
                ackJson.put("bizType", bizType);
                ackJson.put("msgType", 2);
                ackJson.put("rpcId", rpcId);
                ackJson.put("messageId", newMessageId());
                ackJson.put("content", "");
                ackJson.put("statusCode", 200);
                connection.send(ackJson.toString());
            } catch (Throwable e) {
                Logger2.error(TAG, "ackReceiveMsg exception! ", e, TAG, "ackReceiveMsg");
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "processReceiveServerMsg", e, TAG, "processReceiveServerMsg");
        }
    }

    /**
     * With businessId trip this gives trip#<uuid>; an empty or null businessId gives the bare
     * UUID.
     */
    private String newMessageId() {
        String msgId = UUID.randomUUID().toString();
        if (!TextUtils.isEmpty(businessId)) {
            msgId = businessId + "#" + msgId;
        }
        return msgId;
    }
    /**
     * Code 1000 is outside 4100–4999, but doDisconnect still clears reconnectEnabled, so no retry
     * follows the close.
     */
    private void requestNormalDisconnect() {
        postDisconnect(1000, "");
    }

    /**
     * The handler calls this for scheduled and network-triggered retries. It does nothing while an
     * attempt is running or a session is up, and falls back to a full connect when no connection
     * object exists yet.
     */
    public void reConnect() {
        try {
            if (connection != null) {
                if (connecting || connected) {
                    return;
                }
                Logger2.info(TAG, "retry connect to websocket server...");
                connection.reconnect();
                connecting = true;
                return;
            }
            this.connect();
        } catch (Throwable e) {
            Logger2.error(TAG, "reConnect exception", e, TAG, "reConnect");
        }
    }



    /**
     * HandlerThread that catches any Throwable from looper setup or from the loop, so a failure
     * ends the thread quietly instead of propagating.
     */
    private class WorkerThread extends HandlerThread {

        WorkerThread(String name) {
            super(name);
        }

        @Override
        protected void onLooperPrepared() {
            try {
                super.onLooperPrepared();
            }
            catch (Throwable e) {
            }
        }

        @Override
        public void run() {
            try {
                super.run();
            }
            catch (Throwable e) {
            }
        }
    }

    /**
     * Synchronized with a null check, so only the first onOpen registers the receiver. Later
     * sessions reuse it until destroy unregisters it.
     */
    private synchronized void registerNetReceiver() {
        try {
            if (this.netReceiver == null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                this.netReceiver = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        //网络变化后已连接上
                        if (isNetConnected() && reconnectEnabled) {
                            // After a disconnect or destroy this is skipped. Otherwise any pending
                            // delayed retry is replaced by an immediate one, and reConnect ignores
                            // that retry if the client is already connecting or connected.
                            if (handler != null) {
                                handler.removeMessages(MSG_RECONNECT_WEBSOCKET_SERVER);
                                //主动触发重连
                                handler.sendEmptyMessage(MSG_RECONNECT_WEBSOCKET_SERVER);
                            }
                        }
                    }
                };
                this.context.registerReceiver(this.netReceiver, filter);
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "registNetStatusListener exception! ", e, TAG, "registNetStatusListener");
        }
    }

    /**
     * Returns false when there is no active network or when the lookup throws.
     */
    private boolean isNetConnected() {
        try {
            NetworkInfo info = NetUtils.getActiveNetworkInfo(context);
            return info != null ? info.isConnected() : false;
        } catch (Throwable e) {
            Logger2.error(TAG, "isNetConnected exception! ", e, TAG, "isNetConnected");
        }
        return false;
    }

    /**
     * Sends the xinfo string as bizType 101 with a fresh id and arms a timeout of ackTimeoutMs. If
     * no ack arrives in time, the handler closes the connection through disconnectInner.
     */
    private void uploadXinfo() {
        if (context == null) {
            Logger2.error(TAG, "uploadXINFO contex is null", null, null, null);
            return;
        }
        try {
            Logger2.info(TAG, "开始上传XINFO");
            String xinfo = SignUtil.getXInfo(context);
            sendToServer(101, newMessageId(), xinfo);
            if (handler != null) {
                handler.sendEmptyMessageDelayed(MSG_XINFO_ACK_TIMEOUT, this.ackTimeoutMs);
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "uploadXINFO exception！", e, TAG, "uploadXINFO");
        }
    }

    /**
     * Closes with code 4000, which is outside 4100–4999, so onClose schedules a retry while
     * reconnectEnabled is set. Nothing happens when the client is not connected.
     */
    private void disconnectInner() {
        try {
            if ((connection != null) && connected) {
                connection.close(4000, "upload xinfo failed.");
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "innerDisConnect exception! ", e, TAG, "innerDisConnect");
        }
    }

    /**
     * Returns the new message id, or null when isReady is false. sendToServer catches its own
     * errors, so a failed send still clears sendable and arms the timeout; the timeout later
     * reports onAck with reason 2 and allows sending again.
     */
    public String sendBusinessMessage(int bizType, String content) {
        if (!isReady()) return null;
        String msgId = null;
        try {
            String newId = newMessageId();
            sendToServer(bizType, newId, content);
            sendable = false;
            if (handler != null) {
                // The timeout carries a record of what was sent so that onAck can identify it. Any
                // server failure ack or business ack cancels it.
                Message msg = handler.obtainMessage();
                msg.what = MSG_BUSINESS_MSG_ACK_TIMEOUT;
                WebSocketMessage wsMessage = new WebSocketMessage();
                wsMessage.setBizType(bizType);
                wsMessage.setMessageId(newId);
                wsMessage.setContent(content);
                msg.obj = wsMessage;
                handler.sendMessageDelayed(msg, ackTimeoutMs);
            }
            msgId = newId;
        } catch (Throwable e) {
            Logger2.error(TAG, "webSocket 发送消息出现异常！", e, TAG, "reConnect");
        }
        return msgId;
    }

    /**
     * True only when a session is open, its xinfo upload was acked with 200, and no business
     * message is awaiting an ack.
     */
    public boolean isReady() {
        return connected && xinfoUploaded && sendable;
    }

    /**
     * The disconnect is posted to the handler, but all handler messages are removed right after,
     * so the connection is also closed directly here.
     */
    public void destroy() {
        try {
            requestNormalDisconnect();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (handlerThread != null) {
                // Stops the looper. With handler now null, later callbacks skip all scheduling.
                handlerThread.quit();
                handlerThread = null;
            }
            if (netReceiver != null) {
                context.unregisterReceiver(netReceiver);
                netReceiver = null;
            }
            // Cleared here as well because the posted doDisconnect has been removed, so onClose
            // from the close below schedules nothing.
            reconnectEnabled = false;
            if (connection != null && connected) {
                connection.close(1000, "");
            }
            // A later connect would build a new connection, but with the handler gone no timeouts
            // or retries would run for it.
            connection = null;
            if (listeners != null) {
                listeners.clear();
                listeners = null;
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "destroy exception！", e, TAG, "destroy");
        }
    }
}
