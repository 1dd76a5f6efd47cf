/*
 * Keeps a WebSocket long connection for one order, uploads positions over it and turns the
 * server's replies into error codes for a caller. The constructor checks its inputs and, if long
 * connections are enabled globally, starts a worker looper thread and a WebSocketClient. The
 * client's listener updates the volatile connected/connecting flags that sendMessage, isValid and
 * reconnect read. Replies with bizType 201 or 202 reset the retry counter and are parsed by
 * uploadPosition, which reports a final code through ErrorCallback. A close with code 4100
 * schedules a reconnect on the worker handler one minute later.
 */
package com.amap.sctx.request.push;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.col.trace.DeviceIdUtils;
import com.amap.api.col.trace.WebSocketClient;
import com.amap.api.col.trace.WebSocketListener;
import com.amap.api.col.trace.WebSocketConfig;
import com.amap.api.col.trace.WebSocketMessage;
import com.amap.sctx.OrderProperty;
import com.amap.sctx.SCTXConfig;
import com.amap.sctx.core.CoreSettings;
import com.amap.sctx.core.RouteException;
import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogOrderContext;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.utils.RouteUtils;
import com.amap.sctx.utils.UploadUtil;

import org.json.JSONObject;

public final class SctxWebSocketClient {
    private boolean isDriver = false;
    /**
     * Static, so it is shared by every instance; the constructor, isValid and sendMessage check
     * it, and the last two call release when it is false.
     */
    public static boolean longConnEnabled = true;

    /**
     * Counts consecutive closes with code 4100; handleResult sets it back to 0 whenever a position
     * reply arrives.
     */
    private volatile int retryCount = 0;
    /**
     * Written by the listener callbacks, resetConnection and the worker handler, and read by
     * callers of isValid and sendMessage, hence volatile.
     */
    private volatile boolean connected = false;
    private volatile boolean connecting = false;
    private volatile boolean closed = false;

    /**
     * Both are created in initConnection; the handler only acts on message 1 (reconnect) and is
     * nulled by release.
     */
    private LooperThread workerThread = null;
    private ReconnectHandler handler = null;
    private Context appContext = null;
    private OrderProperty orderProperty = null;
    private String orderId = "";
    private ErrorCallback callback = null;
    private WebSocketClient wsClient = null;
    /**
     * Makes the "long connection disabled" warning in isValid appear once per instance rather than
     * on every poll.
     */
    private boolean invalidWarned = false;

    private WebSocketListener listener = new WebSocketListener() {
        private final String tag = "SCTXWebSocketClient$webSocketClientListener";

        @Override
        public void onOpen() {
            Logger2.debug(isDriver, "websocket 连接成功！！", LogContext.create(new LogOrderContext(orderId, 0),
                    new LogEntry(false, tag, "onConnected")));
            // Clearing connecting here lets reconnect run again after a later drop, because
            // reconnect skips when either flag is set.
            connecting = false;
            connected = true;
        }

        @Override
        public void onMessage(WebSocketMessage message) {
            final int bizType = message.getBizType();
            final String response = message.getContent();
            handleResult(bizType, response);
        }

        @Override
        public void onAck(int errorCode, WebSocketMessage message) {
            int bizType = message.getBizType();
            Logger2.warn(isDriver, "使用长连接发送消息失败！！bizType：" + bizType
                            + ", messageId: " + message.getMessageId() + ", errorCode: " + errorCode,
                    LogContext.create(new LogOrderContext(orderId, 0),
                            new LogEntry(false, tag, "onSendMsgFail")));

            // A failed ack for a position upload (201/202) drops the link and clears both flags,
            // so a later reconnect call is not blocked.
            if (bizType == 201 || bizType == 202) {
                resetConnection();
            }
        }

        @Override
        public void onClose(int errorCode) {
            connecting = false;
            connected = false;

            // removeMessages keeps at most one reconnect pending. Example: the first 4100 close
            // gives retryCount 1 and a retry after 60000 ms; the fifth consecutive one gives 5 and
            // only logs, so at most four retries run between position replies.
            if (errorCode == 4100 && handler != null) {
                // 以4100关闭时，1分钟后重连；连续5次后不再重连
                handler.removeMessages(1);
                retryCount++;
                if (retryCount < 5) {
                    handler.sendEmptyMessageDelayed(1, 60 * 1000);
                } else {
                    Logger2.warn(isDriver, "websocket 上传位置连续失败 " + retryCount + " 次，不再使用长链接", LogContext.create(new LogOrderContext(orderId, 0),
                            new LogEntry(false, tag, "onDisConnected")));
                }
            }
        }

        @Override
        public void onError(Exception e) {
            // Unlike a 4100 close, an error only clears the flags and schedules no reconnect.
            connecting = false;
            connected = false;

            Logger2.warn(isDriver, "websocket 发生异常：" + e.getMessage(),
                    LogContext.create(new LogOrderContext(orderId, 0),
                            new LogEntry(false, tag, "onError")));
        }
    };

    public SctxWebSocketClient(Context context, final ErrorCallback errorCallback,
                        final OrderProperty orderProperty2, final boolean isDriver) {
        // The early returns leave wsClient and handler null, so sendMessage returns false, isValid
        // reports false and release has nothing to tear down.
        if (context == null) {
            Logger2.error(isDriver, "SCTXWebSocketClient<init>异常！context为空！！",
                    LogContext.create(null,
                            new LogEntry(false, "SCTXWebSocketClient", "<init>")), null);
            return;
        }

        if (orderProperty2 == null) {
            Logger2.error(isDriver, "SCTXWebSocketClient<init>异常！订单信息为空！！",
                    LogContext.create(null,
                            new LogEntry(false, "SCTXWebSocketClient", "<init>")), null);
            return;
        }

        orderProperty = orderProperty2;
        orderId = orderProperty2.getOrderId();

        if (!longConnEnabled) {
            Logger2.warn(isDriver, "websocket 当前设置为不使用长链接上传位置，不进行初始化！", LogContext.create(new LogOrderContext(orderId, 0),
                    new LogEntry(false, "SCTXWebSocketClient", "<init>")));
            return;
        }

        // These fields are set only after every check passes; a disabled long connection leaves
        // callback and appContext null.
        this.isDriver = isDriver;
        callback = errorCallback;
        appContext = context.getApplicationContext();
        initConnection();
    }

    public boolean isValid() {
        if (!longConnEnabled) {
            if (!invalidWarned) {
                Logger2.warn(isDriver, "websocket 当前设置为不使用长链接上传位置！", LogContext.create(new LogOrderContext(orderId, 0),
                        new LogEntry(false, "SCTXWebSocketClient", "isValid")));
                invalidWarned = true;
            }

            // Tearing down here means that disabling the static flag at runtime stops the thread
            // and client on the next poll.
            release();
            return false;
        }

        return connected;
    }

    private void resetConnection() {
        if (wsClient != null && connected) {
            // The disconnect is sent only while connected, but the flags are cleared regardless.
            wsClient.disconnect(failureMessage());
        }

        connected = false;
        connecting = false;
    }

    /**
     * Returns true only when the connection is up, the client reports ready and a non-empty
     * message id comes back; delivery failures arrive later through onAck.
     */
    public boolean sendMessage(int bizType, String msg) {
        if (!longConnEnabled) {
            Logger2.warn(isDriver, "websocket 当前设置为不使用长链接上传位置, 无法发送消息！", LogContext.create(new LogOrderContext(orderId, 0),
                    new LogEntry(false, "SCTXWebSocketClient", "sendMsg")));
            release();
            return false;
        }

        if (connected && wsClient != null) {
            if (!wsClient.isReady()) {
                Logger2.warn(isDriver, "长连接不可用，暂时无法发送消息", LogContext.create(new LogOrderContext(orderId, 0),
                        new LogEntry(false, "SCTXWebSocketClient", "sendMsg")));
                return false;
            }

            String messageId = wsClient.sendBusinessMessage(bizType, msg);
            if (TextUtils.isEmpty(messageId)) {
                Logger2.warn(isDriver, "使用长连接发送消息，返回的messageId为空", LogContext.create(new LogOrderContext(orderId, 0),
                        new LogEntry(false, "SCTXWebSocketClient", "sendMsg")));
                return false;
            }

            return true;
        }

        return false;
    }

    public void release() {
        // The handler is cleared before the thread is quit so no queued reconnect runs against a
        // client being destroyed. Each step checks for null, so repeated calls do nothing further.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (workerThread != null) {
            workerThread.quit();
            workerThread = null;
        }

        if (wsClient != null) {
            wsClient.destroy();
        }

        wsClient = null;
        connecting = false;
        connected = false;
    }

    private void initConnection() {
        // The thread must be started before getLooper, which waits for the HandlerThread's looper
        // to be prepared.
        workerThread = new LooperThread("SCTXWebSocketThread");
        workerThread.start();
        handler = new ReconnectHandler(workerThread.getLooper());

        WebSocketConfig config = new WebSocketConfig();

        String url;
        // CoreSettings can replace the default server address.
        if (CoreSettings.enabled) {
            url = CoreSettings.serverUrl;
            Logger2.debug(isDriver, "使用websocket服务地址：" + url, LogContext.create(new LogOrderContext(orderId, 0),
                    new LogEntry(false, "SCTXWebSocketClient", "init")));
        } else {
            // 默认服务地址
            url = "wss://push.service.example/ws/openapi/driver/sdk";
        }

        config.setUrl(url);
        config.setBusinessId(orderId);
        config.applyDefaultAckTimeout();
        config.applyDefaultKeepAlive();
        config.setSignProvider(RouteUtils.getSignProvider());

        // A non-empty test key takes priority over the device-derived key.
        if (!TextUtils.isEmpty(CoreSettings.testKey)) {
            config.setKey(CoreSettings.testKey);
            Logger2.warn(isDriver, "websocket 使用测试key", LogContext.create(new LogOrderContext(orderId, 0),
                    new LogEntry(false, "SCTXWebSocketClient", "init")));
        } else {
            config.setKey(DeviceIdUtils.getDeviceKey(appContext));
        }

        wsClient = new WebSocketClient(appContext, config);
        wsClient.addListener(listener);

        connect();
    }

    private void handleResult(int bizType, String info) {
        if (bizType == 201 || bizType == 202) {
            // 收到上传位置的回包，重置重连次数
            retryCount = 0;

            // 处理上传位置的结果
            uploadPosition(info);
        }
    }

    /**
     * The code starts at 1000. An "errcode" in the reply replaces it, and 0 or 10000 are not
     * logged as failures. Example: {"errcode":10000} reports 10000; a RouteException reports its
     * own code; unparsable text keeps 1000. Empty input returns before the finally block, so no
     * callback fires.
     */
    private void uploadPosition(String tsapiResult) {
        if (TextUtils.isEmpty(tsapiResult)) {
            return;
        }

        final String uri;
        if (isDriver) {
            uri = "ws/upload/driverPosition";
        } else {
            uri = "ws/upload/passengerPosition";
        }

        final int sdkErrorCode = 1000;
        int errorCode = sdkErrorCode;
        String errorMsg = SCTXConfig.getErrorDetail(sdkErrorCode);
        String errorDetail = SCTXConfig.getErrorDetail(sdkErrorCode);

        try {
            // The reply is handed to UploadUtil before parsing; a RouteException thrown anywhere
            // in this block is logged as an authentication failure.
            UploadUtil.upload(appContext, tsapiResult, uri, isDriver);

            JSONObject resultJson = new JSONObject(tsapiResult);
            if (resultJson.has("errcode")) {
                errorCode = resultJson.optInt("errcode");
                errorMsg = resultJson.optString("errmsg");
                if (resultJson.has("errdetail")) {
                    errorDetail = resultJson.optString("errdetail");
                }

                if (errorCode != 0 && errorCode != 10000) {
                    LogContext context = LogContext.create(new LogOrderContext(orderId, 0),
                            new LogEntry(false, "SCTXWebSocketClient", "processUploadPositionResult"));
                    Logger2.warn(isDriver, "通过WS上传位置信息失败！info：" + resultJson.toString(), context);
                }
            }
        } catch (RouteException e) {
            errorCode = e.getErrorCode();
            LogContext context = LogContext.create(new LogOrderContext(orderId, 0),
                    new LogEntry(false, "SCTXWebSocketClient", "processUploadPositionResult"));
            Logger2.error(isDriver, "通过WS上传位置信息，鉴权失败！errorCode: " + e.getErrorCode() + ", detail: "
                    + e.getDetail(), context, null);
        } catch (Throwable e) {
            LogContext context = LogContext.create(new LogOrderContext(orderId, 0),
                    new LogEntry(false, "SCTXWebSocketClient", "processUploadPositionResult"));
            Logger2.error(isDriver, "解析通过WS返回的tsapi信息异常！", context, e);
        } finally {
            // 每次处理完都把最终的错误码回调给外部
            if (callback != null) {
                // Runs for success, server error and exception alike, so the caller gets exactly
                // one code per non-empty reply.
                callback.onError(errorCode);
            }
        }
    }

    private void connect() {
        if (wsClient != null) {
            Logger2.debug(isDriver, "开始建立websocket连接", LogContext.create(new LogOrderContext(orderId, 0),
                    new LogEntry(false, "SCTXWebSocketClient", "connect")));
            // connecting is set after the call, so onOpen may clear it first when the client calls
            // back synchronously.
            wsClient.connect();
            connecting = true;
        }
    }

    private void reconnect() {
        // The guard prevents a second attempt while one is in progress or a connection is up.
        if (wsClient != null && !connecting && !connected) {
            Logger2.debug(isDriver, "retry connect to websocket server...", LogContext.create(new LogOrderContext(orderId, 0),
                    new LogEntry(false, "SCTXWebSocketClient", "reConnect")));
            wsClient.reConnect();
            connecting = true;
        }
    }

    /**
     * Runs reconnect on the worker thread when the delayed message 1 scheduled in onClose fires.
     */
    private class ReconnectHandler extends Handler {
        public ReconnectHandler(final Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == 1) {
                reconnect();
            }
        }
    }

    /**
     * Catches any Throwable from looper setup or the loop and prints it, so it does not escape the
     * thread.
     */
    private class LooperThread extends HandlerThread {
        public LooperThread(final String name) {
            super(name);
        }

        @Override
        protected void onLooperPrepared() {
            try {
                super.onLooperPrepared();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            try {
                super.run();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the final code after each processed position reply.
     */
    public interface ErrorCallback {
        void onError(int errorCode);
    }

    /**
     * Used as the disconnect reason in resetConnection.
     */
    private static String failureMessage() {
        return "upload position info failed.";
    }
}
