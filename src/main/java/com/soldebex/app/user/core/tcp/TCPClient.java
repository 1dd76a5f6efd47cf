/*
 * Manages one Netty TCP connection that exchanges length-prefixed UTF-8 JSON strings. init stores
 * the context and connection profile and must run before connect. Each connect attempt builds a
 * new event loop group and bootstrap and connects asynchronously; a failed attempt schedules
 * reconnect three seconds later. The flags isConnect and isAllowReconnect are shared by the
 * connect listener, setConnectStatus, reconnect and disconnect. request and heartBeat write only
 * while connected, with network available and after init.
 */
package com.soldebex.app.user.core.tcp;

import android.content.Context;
import android.util.Log;

import com.soldebex.app.user.core.tcp.bean.BaseMsg;
import com.soldebex.app.user.core.tcp.bean.PingMsg;
import com.soldebex.app.user.core.tcp.handler.TCPClientHandler;
import com.soldebex.app.user.core.tcp.interfaces.ConnectStateListener;
import com.soldebex.app.user.core.tcp.interfaces.RequestMessageListener;
import com.soldebex.app.user.core.tcp.profile.ConnectProfile;
import com.soldebex.app.user.core.tcp.utils.TCPNetCheckUtil;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.CharsetUtil;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;
import io.netty.util.internal.logging.InternalLoggerFactory;
import io.netty.util.internal.logging.JdkLoggerFactory;

import java.util.concurrent.TimeUnit;

public class TCPClient {

    /**
     * Seconds without a read, a write, or either before IdleStateHandler fires an idle event to
     * the handlers after it.
     */
    public static final int IDLE_TIME = 300;   //s 空闲时间
    /**
     * Static and set by init; request and heartBeat send nothing while it is null.
     */
    private static Gson gson;

    private boolean isConnect = false;      // 判断长连接是否成功连接
    /**
     * Cleared only by disconnect and set again by connect. While false, connectToServer and
     * reconnect return at once.
     */
    private boolean isAllowReconnect = true;

    private Context context;
    private Bootstrap bootstrap;
    private Channel channel;

    private ConnectProfile connectProfile;
    private ConnectStateListener connectStatusListener;

    public void init(Context context, ConnectProfile connectProfile) {
        this.context = context;
        this.connectProfile = connectProfile;
        gson = new Gson();

        InternalLoggerFactory.setDefaultFactory(JdkLoggerFactory.getDefaultFactory());
    }

    public void addConnectStatusListener(ConnectStateListener connectStatusListener) {
        this.connectStatusListener = connectStatusListener;
    }

    private void connectToServer(){

        // Stops a second connection while one is up and stops any attempt after disconnect.
        if (isConnect || !isAllowReconnect) return;
        // Each attempt gets its own event loop group; reconnect shuts the previous one down before
        // calling here again.
        NioEventLoopGroup workerGroup = new NioEventLoopGroup();
        bootstrap = new Bootstrap();
        bootstrap.group(workerGroup)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.SO_REUSEADDR, true)   //允许重复使用本地址和端口
                .option(ChannelOption.TCP_NODELAY, true)    //禁止使用Nagle算法（不使用延时发送）
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5000)//设置连接超时的时间
                .channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel socketChannel)  {
                        // channelActive registers through this channel, and may come before the connect listener runs
                        channel = socketChannel;
                        socketChannel.pipeline().addLast(new IdleStateHandler(IDLE_TIME, IDLE_TIME, IDLE_TIME));//读空闲时间,写空闲时间,读写空闲时间

                        //解决TCP粘包问题
                        socketChannel.pipeline().addLast("frameDecoder", new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 0, 4, 0, 4));
                        socketChannel.pipeline().addLast("frameEncoder", new LengthFieldPrepender(4));

                        //字符串编解码
                        socketChannel.pipeline().addLast("decoder", new StringDecoder(CharsetUtil.UTF_8));
                        socketChannel.pipeline().addLast("encoder", new StringEncoder(CharsetUtil.UTF_8));

                        // Added last so it receives decoded strings. It is given the listener set
                        // at this moment, so addConnectStatusListener must come before connect.
                        socketChannel.pipeline().addLast(new TCPClientHandler(context, TCPClient.this, connectStatusListener));
                    }
                });

        // Host and port come from the profile passed to init; without init, connectProfile is null
        // here.
        bootstrap.connect(connectProfile.getPath(), connectProfile.getPort()).addListener(new ChannelFutureListener() {
                    @Override
                    public void operationComplete(ChannelFuture channelFuture) {
                        // Stored on failure too, so reconnect can close that channel and shut down
                        // its event loop.
                        channel = channelFuture.channel();
                        if (channelFuture.isSuccess()) {
                            isConnect = true;
                        } else {
                            isConnect = false;
                            final Throwable cause = channelFuture.cause();
                            // Retries on the failed channel's own event loop after 3 seconds.
                            // reconnect then also sleeps for the profile's interval before trying
                            // again.
                            channelFuture.channel().eventLoop().schedule(new Runnable() {
                                @Override
                                public void run() {
                                    reconnect(cause == null ? new UnknownError("unknown exception") : cause);
                                }
                            }, 3, TimeUnit.SECONDS);
                        }
                    }
                });

    }

    public void connect() {
        isAllowReconnect = true;
        connectToServer();
    }

    /**
     * Returns at once after disconnect or while connected. Otherwise it releases the old channel
     * and group, waits, informs the listener and tries again; any exception is only printed.
     */
    public void reconnect(Throwable cause) {
        if (!isAllowReconnect || isConnect) return;
        try {
            if (channel != null) {
                channel.close();
                channel.eventLoop().shutdownGracefully();
                channel = null;
            }
            if (bootstrap != null) {
                bootstrap.group().shutdownGracefully();
            }
            // Blocks the calling thread; when reached through the scheduled retry, that is the old
            // channel's event loop thread.
            Thread.sleep(connectProfile.getReconnectIntervalTime());
            if (connectStatusListener != null) {
                connectStatusListener.onReconnect(Log.getStackTraceString(cause));
            }
            connectToServer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setConnectStatus(boolean status) {
        this.isConnect = status;
    }

    /**
     * Both checks are needed, because disconnect sets channel to null without clearing the
     * connected flag.
     */
    public boolean isConnect() {
        if (channel != null && isConnect) {
            return true;
        } else {
            return false;
        }
    }

    public void disconnect() {
        // Cleared first so that a retry still pending finds the flag false and returns.
        isAllowReconnect = false;
        try {

            if (channel != null) {
                channel.close();
                channel.eventLoop().shutdownGracefully();
            }
            if (bootstrap != null) {
                bootstrap.group().shutdownGracefully();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Set to null after shutdown so isConnect() reports false, even though the flag keeps its
        // value.
        channel = null;
    }

    /**
     * Synchronized with heartBeat, so their writes never start at the same time. When not
     * connected, with no network, or before init, the listener gets onDisconnect; otherwise it
     * gets the result of the write.
     */
    public synchronized void request(BaseMsg request, final RequestMessageListener requestMessageListener) {
        Logger.w("长连接发送消息：" + request.getType() + " >>>>> " + request);

        try {
            if (isConnect() && TCPNetCheckUtil.checkNetWork(context) && gson != null) {
                channel.writeAndFlush(gson.toJson(request)).addListener(new GenericFutureListener<Future<? super Void>>() {
                    @Override
                    public void operationComplete(Future<? super Void> future) throws Exception {
                        if (future.isSuccess()) {
                            if (requestMessageListener != null) {
                                requestMessageListener.onSuccess();
                            }
                        } else {
                            Throwable cause = future.cause();
                            if (cause != null) {
                                if (requestMessageListener != null) {
                                    requestMessageListener.onFailed(new Exception(cause));
                                }
                            } else {
                                if (requestMessageListener != null) {
                                    requestMessageListener.onFailed(new Exception(new UnknownError()));
                                }
                            }
                        }
                    }
                });
            } else {
                if (requestMessageListener != null) {
                    requestMessageListener.onDisconnect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a PingMsg under the same conditions as request, but reports nothing: a skipped or
     * failed ping goes unnoticed.
     */
    public synchronized void heartBeat() {
        try {
            if (isConnect() && TCPNetCheckUtil.checkNetWork(context) && gson != null) {
                Log.e("TAG", "发送心跳");
                channel.writeAndFlush(gson.toJson(new PingMsg()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
