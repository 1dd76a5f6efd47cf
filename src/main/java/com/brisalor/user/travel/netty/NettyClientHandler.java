/*
 * Handles events on the client channel. It answers idle timeouts with throttled PingMsg heartbeats
 * and, when the channel becomes active, attaches a NettyChannel record holding the user id and
 * token. It passes each decoded string message to NettyUtil. When the channel goes inactive it
 * reconnects through PushClient, unless force-close has been set.
 */
package com.brisalor.user.travel.netty;

import android.util.Log;

import com.google.gson.Gson;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.travel.netty.module.AttributeMapConstant;
import com.brisalor.user.travel.netty.module.NettyChannel;
import com.brisalor.user.travel.netty.module.PingMsg;
import com.brisalor.user.util.ILog;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.util.Attribute;

public class NettyClientHandler extends SimpleChannelInboundHandler<String> {
    private  static Gson gson = new Gson();
    /**
     * Minimum gap in milliseconds between two pings, whichever idle event triggers them.
     */
    public static final int MIN_CLICK_DELAY_TIME = 5000;
    /**
     * Time of the last ping sent, shared by the reader-idle and writer-idle cases so that together
     * they send at most one ping per gap.
     */
    private  long lastClickTime = 0;

    private  boolean is_force_close = false;


    public NettyClientHandler(boolean is_force_close) {
        this.is_force_close = is_force_close;
    }


    /**
     * One-way switch: after this call channelInactive no longer reconnects, and nothing here
     * clears it again.
     */
    public void setIs_force_close() {
        this.is_force_close = true;
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
        try {
            if (evt instanceof IdleStateEvent) {
                IdleStateEvent e = (IdleStateEvent) evt;
                switch (e.state()) {
                    case WRITER_IDLE:
                        // Example: if WRITER_IDLE fires at 10 s and READER_IDLE fires 3 s later,
                        // only the first sends a ping, because 3000 ms is not more than 5000.
                        if(System.currentTimeMillis() - lastClickTime > MIN_CLICK_DELAY_TIME){
                            lastClickTime = System.currentTimeMillis();
                            PingMsg statusMsg = new PingMsg();
                            statusMsg.setClientId(LocationApplication.uid);
                            ctx.writeAndFlush(gson.toJson(statusMsg));
                            Log.d("TCP Log", "send ping to server----------" + gson.toJson(statusMsg));
                        }
                        break;
                    // A read timeout also sends a ping instead of closing the channel.
                    case READER_IDLE:
                        if(System.currentTimeMillis() - lastClickTime > MIN_CLICK_DELAY_TIME){
                            lastClickTime = System.currentTimeMillis();
                            PingMsg statusMsg = new PingMsg();
                            statusMsg.setClientId(LocationApplication.uid);
                            ctx.writeAndFlush(gson.toJson(statusMsg));
                            Log.d("TCP Log", "send ping to server----------" + gson.toJson(statusMsg));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        try {
            Channel incoming = ctx.channel();
            System.out.println("SimpleChatClient  channelActive :" + incoming.remoteAddress() + "在线  " + incoming.id());

            Attribute<NettyChannel> attribute = ctx.attr(AttributeMapConstant.NETTY_CHANNEL_KEY);
            NettyChannel nChannel = attribute.get();
            // setIfAbsent stores the new record only if no other one was attached meanwhile, so an
            // existing record for this channel is kept.
            if (nChannel == null) {
                nChannel = new NettyChannel(LocationApplication.uid, LocationApplication.userToken, 0);
                nChannel = attribute.setIfAbsent(nChannel);
            } else {
                System.out.println("attributeMap 中是有值的");
                System.out.println(nChannel.getClientId() + "=======" + nChannel.getCreateDate());
            }

            System.out.println("ClientHandler Active");
            // Passes the active event on so that later handlers in the pipeline also see it.
            ctx.fireChannelActive();
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        try {
            super.channelInactive(ctx);
            System.out.println("重连了。---------");
            // Reconnects after any loss of connection that was not a forced close by calling
            // PushClient.close and then PushClient.start.
            if(is_force_close==false){
                System.out.println("连接。---------");
                PushClient.close();
                PushClient.start();
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable e) {
        try {
            // PushClient.close runs first, and super then passes the exception on to the next
            // handler.
            PushClient.close();
            super.exceptionCaught(ctx, e);
            System.out.println("出现异常了。。。。。。。。。。。。。");
        }
        catch (Exception ex){
            ex.printStackTrace();

        }
    }


    @Override
    protected void messageReceived(ChannelHandlerContext ctx, String msg) {


        ILog.p("TCP Log messageReceived msg ----------" + msg);

        Attribute<NettyChannel> attribute = ctx.attr(AttributeMapConstant.NETTY_CHANNEL_KEY);
        NettyChannel nChannel = attribute.get();
        // msg has already been length-framed and decoded as UTF-8, so each call gets exactly one
        // complete message string.
        NettyUtil.gainInstance().dealMsg(msg,ctx);

        // Relies on the record that channelActive attached to this channel attribute.
        System.out.println("nChannel  ＋＋＋＋＋＋＋＋＋ ----------" + nChannel.getClientId());

    }
}
