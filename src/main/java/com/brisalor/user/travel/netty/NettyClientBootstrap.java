/*
 * Keeps one shared TCP connection to the host and port from AppConstant and sends messages over it
 * as Gson JSON strings. startNetty checks that the network is available and, if there is no open
 * channel, calls start. start builds a fresh Netty bootstrap and pipeline, blocks until the
 * connect finishes and stores the channel in socketChannel. On success a RegisterMsg is written
 * before anything else. Every send method shares socketChannel: when it is null they call
 * startNetty and retry once a channel has appeared, while retry_time counts consecutive failed
 * connects for both startNetty and locationSend.
 */
package com.brisalor.user.travel.netty;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.brisalor.user.R;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.travel.config.AppConstant;
import com.brisalor.user.travel.netty.module.BaseMsg;
import com.brisalor.user.travel.netty.module.RegisterMsg;
import com.brisalor.user.util.AppUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.CharsetUtil;
import io.netty.util.concurrent.DefaultEventExecutorGroup;
import io.netty.util.concurrent.EventExecutorGroup;

import java.net.InetSocketAddress;

public class NettyClientBootstrap {

    private int port = AppConstant.TCP_port;
    private String host = AppConstant.TCP_ip;
    public SocketChannel socketChannel;

    private EventLoopGroup eventLoopGroup;
    private Bootstrap bootstrap;

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    static private volatile NettyClientBootstrap mInstance = null;
    private Handler mHandler;

    private static final EventExecutorGroup group = new DefaultEventExecutorGroup(20);

    private Context context;
    private NettyClientHandler nettyClientHandler;

    private static Gson gson = new Gson();
    /**
     * Connecting stops once retry_time exceeds this; counting from 0, attempts run at retry_time 0
     * through 100, so 101 consecutive failures end the retries.
     */
    private final int RETRY_TOTAL_TIME = 100;
    /**
     * Goes up by one for each failed start and is reset to 0 when a connect succeeds or a channel
     * is found already open.
     */
    private volatile int retry_time = 0;

    /**
     * The unlocked null check keeps later calls off the lock, and the second check inside the lock
     * stops two threads from both creating an instance.
     */
    public static NettyClientBootstrap getInstance() {
        System.out.println("===yyy==PushClient-------" + (mInstance == null));
        if (mInstance == null) {
            synchronized (NettyClientBootstrap.class) {
                if (mInstance == null) {
                    mInstance = new NettyClientBootstrap();
                }
            }

        }
        return mInstance;
    }

    /**
     * Replaces the shared instance under the same lock that getInstance uses.
     */
    public static NettyClientBootstrap setInstance(NettyClientBootstrap pushClientInstance) {
        synchronized (NettyClientBootstrap.class) {
            mInstance = pushClientInstance;
        }
        return mInstance;
    }

    public void startNetty(){

        AppUtils.isNetworkConnected(LocationApplication.getContext(), new AppUtils.NetCallBack() {
            @Override
            public void isAble(boolean isAble) {
                if (!isAble) {
                    System.out.println(LocationApplication.getContext().getString(R.string.net_wrong));
                } else {
                    try {
                        // closeChannel leaves socketChannel set, so the isOpen test is what lets a
                        // closed channel be reconnected here.
                        if (socketChannel == null || !socketChannel.isOpen()) {
                            if (retry_time > RETRY_TOTAL_TIME) {
                                return;
                            }
                            System.out.println("长链接开始");
                            // 连接上服务器后，保存长连接，以供之后发送消息使用。
                            Boolean ifStart = start();
                            if (ifStart) {
                                retry_time = 0;
                                RegisterMsg statusMsg = new RegisterMsg();
                                // The RegisterMsg is always the first message written on a new
                                // connection.
                                socketChannel.writeAndFlush(gson.toJson(statusMsg));
                                System.out.println("长链接成功 " + gson.toJson(statusMsg));
                                System.out.println("状态发送成功");
                            } else {
                                System.out.println("长链接失败... " + retry_time);
                                retry_time++;
                            }
                        } else {
                            System.out.println("已经连接");
                            retry_time = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }


    public NettyClientHandler getNettyClientHandler() {
        return nettyClientHandler;
    }

    private Boolean start(){
        try {
            // The previous group is shut down before a new one is made, so its threads do not
            // outlive the replacement.
            if (eventLoopGroup != null) {
                eventLoopGroup.shutdownGracefully();
            }
            eventLoopGroup = new NioEventLoopGroup();
            bootstrap = new Bootstrap();
            bootstrap.channel(NioSocketChannel.class);
            bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
            bootstrap.group(eventLoopGroup);
            bootstrap.remoteAddress(host, port);
            bootstrap.handler(new ChannelInitializer<SocketChannel>() {
                @Override
                protected void initChannel(SocketChannel socketChannel) {
                    // Fires READER_IDLE after 20 seconds with nothing read and WRITER_IDLE after
                    // 10 seconds with nothing written, with the all-idle timer off;
                    // NettyClientHandler turns these events into pings.
                    socketChannel.pipeline().addLast(new IdleStateHandler(20,10,0));
                    // Each inbound frame starts with a 4-byte length at offset 0, and those 4
                    // bytes are stripped; outbound, LengthFieldPrepender adds them back, so "abc"
                    // goes out as 00 00 00 03 followed by the three bytes.
                    socketChannel.pipeline().addLast("frameDecoder", new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 0, 4, 0, 4));
                    socketChannel.pipeline().addLast("frameEncoder", new LengthFieldPrepender(4));
                    socketChannel.pipeline().addLast("decoder", new StringDecoder(CharsetUtil.UTF_8));
                    socketChannel.pipeline().addLast("encoder", new StringEncoder(CharsetUtil.UTF_8));

                    // A new handler is made for each channel, so getNettyClientHandler returns the
                    // one for the most recent connection; passing false lets it reconnect when the
                    // channel goes inactive.
                    nettyClientHandler = new NettyClientHandler(false);
                    socketChannel.pipeline().addLast(nettyClientHandler);
                }
            });

            ChannelFuture future = null;

            try {
                System.out.println("connect server host "+host+" port " +port);
                // sync throws if the connect fails, so a failed connect normally lands in the
                // catch below rather than the else branch.
                future = bootstrap.connect(new InetSocketAddress(host, port)).sync();
                if (future.isSuccess()) {
                    socketChannel = (SocketChannel) future.channel();
                    System.out.println("connect server  成功---------");
                    return true;
                } else {
                    System.out.println("connect server  失败---------");
                    // A connect that completes without success starts another network check and
                    // connect attempt before returning false.
                    startNetty();
                    return false;
                }
            }catch (Exception e1) {
                System.out.println("无法连接----------------");
                // The group and bootstrap are discarded so the next start builds them from
                // scratch.
                if (eventLoopGroup != null) {
                    eventLoopGroup.shutdownGracefully();
                }
                eventLoopGroup = null;
                bootstrap = null;
                if(future!=null&&future.channel()!=null){
                    future.channel().close();
                    future.channel().closeFuture();
                }
                return false;

            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }


    /**
     * The channel is closed but the field keeps its reference, so the send methods, which test
     * only for null, still see it as set.
     */
    public void closeChannel() {
        if (socketChannel != null) {
            socketChannel.close();
        }
    }

    public boolean isOpen() {
        if (socketChannel != null) {
            System.out.println(socketChannel.isOpen());
            return socketChannel.isOpen();

        } else {
            return false;
        }
    }

    /**
     * If there is no channel yet, it tries to connect and then resends once, but only if a channel
     * was assigned.
     */
    public void custatusSend(BaseMsg baseMsg) {
        if (socketChannel != null) {
            System.out.println("custatusSend:baseMsg=" +new Gson().toJson(baseMsg));
            socketChannel.writeAndFlush(gson.toJson(baseMsg));
        } else {
            System.out.println("custatusSend:socketChannel==NULL");
            //TCP重连
            try {
                startNetty();
                if (socketChannel != null) {
                    custatusSend(baseMsg);
                }
            }
            catch (Exception e){
               e.printStackTrace();
                }

        }
    }

    public void cusubscribeSend(BaseMsg baseMsg) {
        if (socketChannel != null) {
            System.out.println("cusubscribeSend:baseMsg=" +new Gson().toJson(baseMsg));
            socketChannel.writeAndFlush(gson.toJson(baseMsg));
        } else {
            System.out.println("custatusSend:socketChannel==NULL");
            //TCP重连
            try {
                startNetty();
                // After the reconnect attempt the message goes through custatusSend, which writes
                // it if a channel now exists or tries to connect again.
                custatusSend(baseMsg);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    public void orderSend(BaseMsg baseMsg) {
        if (socketChannel != null) {
            String msg = gson.toJson(baseMsg);
            System.out.println("orderSend:baseMsg=" + msg);
            socketChannel.writeAndFlush(gson.toJson(baseMsg)); //订单的发送
        } else {
            System.out.println("orderSend:socketChannel==NULL");
            //TCP重连
            try {
                startNetty();
                if (socketChannel != null) {
                    orderSend(baseMsg);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    public boolean locationSend(BaseMsg baseMsg) {
        // Once the connect retry cap has been passed, location reports are dropped without any
        // further reconnect attempt.
        if (retry_time > RETRY_TOTAL_TIME) {
            return false;
        }
        // The token is set before serialization so that it is part of the JSON sent.
        baseMsg.setAccessToken(LocationApplication.userToken);
        if (socketChannel != null) {
            System.out.println("connect server  connect server  locationSend:baseMsg=" +gson.toJson(baseMsg));
            socketChannel.writeAndFlush(gson.toJson(baseMsg));// 位置上报
        } else {
            //TCP重连;
            try {
                startNetty();
                if (socketChannel != null) {
                    locationSend(baseMsg);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }
        // Returns false on every path, whether or not the message was written.
        return false;
    }

    public boolean orderCancel(BaseMsg baseMsg) {
        if (socketChannel != null) {
            socketChannel.writeAndFlush(gson.toJson(baseMsg));
        } else {
            //TCP重连
            try {
                startNetty();
                if (socketChannel != null) {
                    orderCancel(baseMsg);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Same null check, single reconnect and one resend as orderCancel.
     */
    public boolean historySend(BaseMsg baseMsg) {
        if (socketChannel != null) {
            socketChannel.writeAndFlush(gson.toJson(baseMsg));
        } else {
            //TCP重连
            try {
                startNetty();
                if (socketChannel != null) {
                    historySend(baseMsg);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }
        return false;
    }


}
