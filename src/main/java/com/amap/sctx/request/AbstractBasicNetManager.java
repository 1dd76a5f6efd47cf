/*
 * Manages an order's long-lived connections, a push client and a websocket client, and forwards
 * their events to a caller-supplied Handler as Messages. setOrderProperty opens or reuses both
 * connections for an order id. Push callbacks update pushConnected and post 1000 or 1001, received
 * messages go to onPushMessage, and websocket errors go to onWebSocketStatus. uploadExchange runs
 * on a background executor and posts its outcome as 2004. Posting to the Handler is guarded by
 * lock, and messages are dropped while no Handler is set, so setHandler should come first.
 */
package com.amap.sctx.request;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;

import com.amap.sctx.OrderProperty;
import com.amap.sctx.SCTXConfig;
import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogMessage;
import com.amap.sctx.log.LogOrderContext;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.request.push.PushClient2;
import com.amap.sctx.request.push.PushMessage;
import com.amap.sctx.request.push.PushMessageFactory;
import com.amap.sctx.request.push.SctxWebSocketClient;
import com.amap.sctx.request.push.exchange.PushExchangeResult;
import com.amap.sctx.core.RouteException;
import com.amap.sctx.utils.BackgroundExecutor;

public abstract class AbstractBasicNetManager {
    protected Context context = null;
    private Handler handler = null;
    private PushClient2 pushClient = null;
    protected OrderProperty orderProperty = null;
    protected String orderId;
    private SctxWebSocketClient webSocketClient = null;
    /**
     * Volatile because the push callbacks write it while setOrderProperty reads it.
     */
    protected volatile boolean pushConnected = false;
    /**
     * Switches the push connect mode (1/0), the message factory and exchange mode (0/1) and the
     * websocket send code (201/202). It also limits push handling to type "0" messages and
     * suppresses posting the 2004 exchange result.
     */
    protected boolean sandboxMode = false;
    private SctxWebSocketClient.OnErrorListener webSocketListener = new SctxWebSocketClient.OnErrorListener() {
        @Override
        public final void onError(int error) {
            AbstractBasicNetManager.this.onWebSocketStatus(error);
        }
    };
    private PushClient2.PushListener pushListener = new PushClient2.PushListener() {
        private final String tag = "AbstractBasicNetManager$mPushListener";

        @Override
        public final void onConnect() {
            // The 1000 message is posted before the flag is set, so a Handler reading
            // pushConnected right away may still see false.
            sendEmpty(1000, 0L);
            pushConnected = true;
            Logger2.debug(sandboxMode, "push连接成功", LogContext.create(
                new LogOrderContext(orderId, 0), 
                new LogEntry(false, tag, "onConnect")
            ));
        }

        @Override
        public final void onMessage(String msgType, String content) {
            // In sandbox mode only messages of type "0" are handled
            if (TextUtils.isEmpty(content) || (sandboxMode && !"0".equals(msgType))) {
                // Messages with empty content are dropped whatever their type.
                return;
            }
            PushMessage message = PushMessageFactory.create(msgType, content, 
                orderProperty, sandboxMode ? 0 : 1);
            Logger2.debug(sandboxMode, "收到push消息", LogContext.create(
                new LogOrderContext(orderId, 0),
                new LogMessage(content)
            ));
            onPushMessage(message);
        }

        @Override
        public final void onDisconnect() {
            // Posts 1001 and clears the flag so the next setOrderProperty reconnects even for the
            // same order id.
            sendEmpty(1001, 0L);
            pushConnected = false;
            Logger2.debug(sandboxMode, "push断开连接", LogContext.create(
                new LogOrderContext(orderId, 0),
                new LogEntry(false, tag, "onConnect")
            ));
        }
    };

    private Object lock = new Object();

    /**
     * With a null context no push client is made; setOrderProperty then skips push and
     * uploadExchange returns at once.
     */
    public AbstractBasicNetManager(Context context) {
        this.context = context;
        if (context != null) {
            pushClient = new PushClient2(context, pushListener);
        }
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    public final void setOrderProperty(OrderProperty property) {
        LogEntry logEntry = new LogEntry(false, "AbstractBasicNetManager", "setOrderProperty");
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("NetManager 设置订单信息");

        // A null property or empty order id leaves every connection and field unchanged.
        if (property == null) {
            LogContext logContext = LogContext.create(null, logEntry);
            Logger2.error(sandboxMode, logBuilder.append("，订单信息为空！！").toString(), logContext);
            return;
        }

        String newOrderId = property.getOrderId();
        if (TextUtils.isEmpty(newOrderId)) {
            LogContext logContext = LogContext.create(null, logEntry);
            Logger2.error(sandboxMode, logBuilder.append("订单ID为空！！").toString(), logContext);
            return;
        }

        LogOrderContext orderCtx = new LogOrderContext(newOrderId, 0);
        LogContext logContext = LogContext.create(orderCtx, logEntry);

        try {
            if (pushClient != null) {
                // Push reconnects unless it is already connected for the same order id.
                if (pushConnected && !TextUtils.isEmpty(orderId) && orderId.equals(newOrderId)) {
                    Logger2.debug(sandboxMode, "push已连接, 且订单号没有改变, 不需要重新建立push连接", logContext);
                } else {
                    Logger2.debug(sandboxMode, "开始建立push连接", logContext);
                    pushClient.connect(newOrderId, sandboxMode ? 1 : 0);
                }
            }
        } catch (Throwable ignored) {
        }

        try {
            // The websocket is created on the first call and rebuilt only when the order id
            // changes. Errors in either step are swallowed, so the fields below are still updated.
            if (webSocketClient == null) {
                webSocketClient = new SctxWebSocketClient(context, webSocketListener, property, sandboxMode);
            } else if (!orderId.equals(newOrderId)) {
                Logger2.error(sandboxMode, 
                    "订单号由：" + orderId + " 改变为: " + newOrderId + " 重新建立websocket连接", 
                    logContext);
                webSocketClient.release();
                webSocketClient = new SctxWebSocketClient(context, webSocketListener, property, sandboxMode);
            }
        } catch (Throwable ignored) {
        }

        // Updated last so the checks above compare against the previous order id.
        orderProperty = property;
        orderId = newOrderId;
    }

    public final void disConnect() {
        LogOrderContext orderCtx = new LogOrderContext(orderId, 0);
        LogContext logContext = LogContext.create(orderCtx, new LogEntry(false, "AbstractBasicNetManager", "disConnect"));
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("断开长连接");

        try {
            if (pushClient != null) {
                logBuilder.append(", apush destroy");
                pushClient.destroy();
                // Clearing the push client means a later setOrderProperty never reopens push,
                // while the websocket is recreated there because its field becomes null.
                pushClient = null;
                pushConnected = false;
            }
        } catch (Throwable ignored) {
            if (Logger2.debugEnabled) {
                ignored.printStackTrace();
            }
        }

        try {
            if (webSocketClient != null) {
                webSocketClient.release();
                logBuilder.append(", websocket destroy");
                webSocketClient = null;
            }
        } catch (Throwable ignored) {
            if (Logger2.debugEnabled) {
                ignored.printStackTrace();
            }
        }

        Logger2.debug(sandboxMode, logBuilder.toString(), logContext);
    }

    public final boolean isConnected() {
        // Reflects only the websocket; the push connection state is kept separately in
        // pushConnected.
        return webSocketClient != null && webSocketClient.isValid();
    }

    /**
     * Returns false without sending when the websocket is missing or not valid.
     */
    public final boolean sendMessage(String message) {
        return isConnected() ? 
            webSocketClient.sendMessage(sandboxMode ? 201 : 202, message) :
            false;
    }

    public final void destroy() {
        disConnect();
        // After this, a later setOrderProperty would build its websocket with a null context.
        context = null;
        orderProperty = null;
    }

    /**
     * Posts the outcome as 2004 outside sandbox mode. A RouteException becomes a result carrying
     * its code, message and the SCTXConfig detail. Any other error leaves the result null, which
     * is posted as a message with no bundle.
     */
    public final synchronized void uploadExchange(final String data) {
        if (pushClient == null) return;

        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                LogContext logContext = LogContext.create(
                    new LogOrderContext(orderId, 0),
                    new LogEntry(false, "AbstractBasicNetManager", "")
                );

                PushExchangeResult result = null;
                try {
                    Logger2.debug(sandboxMode, "上传exchange消息，data:" + data, logContext);
                    result = pushClient.exchange(data, sandboxMode ? 0 : 1);
                } catch (RouteException ex) {
                    result = new PushExchangeResult();
                    result.errorCode = ex.getErrorCode();
                    result.errorMessage = ex.getErrorMessage();
                    result.errorDetail = SCTXConfig.getErrorDetail(ex.getErrorCode());
                } catch (Throwable ex) {
                    Logger2.error(sandboxMode, "上传exchange消息异常！！" + ex.getMessage(), logContext);
                } finally {
                    // Codes 0 and 10000 are not treated as failures
                    if (result != null && result.errorCode != 0 && result.errorCode != 10000) {
                        Logger2.error(sandboxMode, "上传exchange消息失败！！错误信息:" + result.errorCode + ", " + result.errorDetail, logContext);
                    }
                    if (!sandboxMode) {
                        sendResult(2004, result, false, 0L);
                    }
                }
            }
        });
    }

    protected abstract void onWebSocketStatus(int status);
    protected abstract void onPushMessage(PushMessage message);
    
    protected final void sendResult(int what, Parcelable result, boolean removePrev, long delay) {
        enqueueMessage(what, result, removePrev, delay);
    }

    private void enqueueMessage(int what, Parcelable result, boolean removePrev, long delay) {
        // The lock keeps the handler check, removeMessages and posting together, so a removal
        // cannot interleave with a concurrent post.
        synchronized (lock) {
            if (handler == null) return;

            Message msg = Message.obtain();
            msg.what = what;
            if (result != null) {
                Bundle bundle = new Bundle();
                // Receivers read the result under the "p_result" key.
                bundle.putParcelable("p_result", result);
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("p_dataType", null);
                }
                msg.setData(bundle);
            }

            // With removePrev, pending messages with the same what are discarded first, so only
            // the newest one is delivered.
            if (removePrev) {
                handler.removeMessages(what);
            }
            dispatchMessage(msg, delay);
        }
    }

    private void dispatchMessage(Message message, long delay) {
        synchronized (lock) {
            if (handler != null && message != null) {
                // A delay of zero or less posts immediately.
                if (delay > 0) {
                    handler.sendMessageDelayed(message, delay);
                } else {
                    handler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Posts a message with no data. As with results, nothing is posted while the Handler is null.
     */
    public final void sendEmpty(int what, long delay) {
        synchronized (lock) {
            if (handler != null) {
                if (delay > 0) {
                    handler.sendEmptyMessageDelayed(what, delay);
                } else {
                    handler.sendEmptyMessage(what);
                }
            }
        }
    }
}
