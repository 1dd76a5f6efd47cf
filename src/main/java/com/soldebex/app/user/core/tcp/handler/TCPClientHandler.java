/*
 * Receives text from a Netty channel and turns channel lifecycle events into calls on a TCPClient
 * and an optional ConnectStateListener. When the channel becomes active, the client is marked
 * connected and onConnect is reported. A reader-idle event reports readTimeout and closes the
 * channel; that close then arrives as channelInactive, which marks the client disconnected,
 * reports onDisconnect and asks the client to reconnect. An exception is passed down the pipeline
 * and then also triggers a reconnect. Each read is turned into a string, reported through receive,
 * then handed with its context to NettyUtil's instance.
 */
package com.soldebex.app.user.core.tcp.handler;

import android.content.Context;
import android.util.Log;

import com.soldebex.app.user.core.tcp.NettyUtil;
import com.soldebex.app.user.core.tcp.TCPClient;
import com.soldebex.app.user.core.tcp.interfaces.ConnectStateListener;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * @对象描述 : mTCPHandler : Client
 */
public class TCPClientHandler extends SimpleChannelInboundHandler<String> {

    /**
     * May be null; every callback checks it before use, so the handler also works without a
     * listener.
     */
    private final ConnectStateListener connectStateListener;
    private TCPClient client;
    private Context context;

    public TCPClientHandler(Context context, TCPClient client, ConnectStateListener connectStateListener) {
        super();
        this.context = context;
        this.client = client;
        this.connectStateListener = connectStateListener;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, String msg) {
    }

    /**
     * 客户端读取超时的处理
     *
     * @param ctx
     * @param evt
     * @throws Exception
     */
    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            Log.e("TAG", "-------------------------- userEventTriggered");
            IdleState state = ((IdleStateEvent) evt).state();
            // Only reader idleness acts here; writer-idle and all-idle events are swallowed
            // without reaching later handlers.
            if (state == IdleState.READER_IDLE) {
                if (null != connectStateListener) {
                    connectStateListener.readTimeout();
                }
                // Closing leads to channelInactive below, which performs the reconnect, so none is
                // requested here.
                ctx.channel().close();
            }
        } else {
            super.userEventTriggered(ctx, evt);
        }
    }

    /**
     * 通道就绪事件
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        Log.e("TAG", "-------------------------- channelActive");
        client.setConnectStatus(true);
        if (null != connectStateListener) {
            connectStateListener.onConnect();
        }
    }

    /**
     * 发生异常时
     *
     * @param ctx
     * @param cause
     * @throws Exception
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        Log.e("TAG", "-------------------------- exceptionCaught");
        // The superclass passes the exception on to the next handler before the reconnect is
        // requested.
        super.exceptionCaught(ctx, cause);
        client.reconnect(cause);
    }

    /**
     * 断开连接
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        Log.e("TAG", "-------------------------- channelInactive");
        super.channelInactive(ctx);
        client.setConnectStatus(false);
        if (null != connectStateListener) {
            connectStateListener.onDisconnect();
        }
        client.reconnect(new RuntimeException("通道不活跃"));
    }

    /**
     * 取到网络数据
     */
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        String response = msg.toString();
        // Because response is a String, the superclass routes it to the empty channelRead0 rather
        // than to later handlers, so handling happens only in the calls below.
        super.channelRead(ctx, response);
        if (null != connectStateListener) {
            connectStateListener.receive(response);
        }

        NettyUtil.gainInstance().dealMsg(response, ctx);
    }
}
