/*
 * Static facade over the shared NettyClientBootstrap instance: every method fetches that instance
 * and delegates to it, so callers never hold the bootstrap. start and close write the same
 * instance back after acting on it. start locks the class and prints, rather than throws, any
 * exception from startNetty, leaving isOpen to report whether the connection came up.
 */
package com.brisalor.user.travel.netty;

import com.brisalor.user.travel.netty.module.BaseMsg;

public class PushClient {

    private static NettyClientBootstrap getBootstrap() {
        return NettyClientBootstrap.getInstance();
    }

    private static void setBootstrap(NettyClientBootstrap bootstrap) {
        NettyClientBootstrap.setInstance(bootstrap);
    }

    public static void create() {
        setBootstrap(NettyClientBootstrap.getInstance());
    }

    public static void start() {
        synchronized (PushClient.class) {
            NettyClientBootstrap bootstrap = getBootstrap();
            try {
                bootstrap.startNetty();
            }catch (Exception e){
                e.printStackTrace();
            }
            setBootstrap(bootstrap);
        }
    }

    /**
     * Closes the channel, then flags the client handler through setIs_force_close when a handler
     * exists.
     */
    public static void close() {
        NettyClientBootstrap bootstrap = getBootstrap();
        bootstrap.closeChannel();
        if (bootstrap.getNettyClientHandler()!=null) {
            bootstrap.getNettyClientHandler().setIs_force_close();
        }
        setBootstrap(bootstrap);
    }

    /**
     * 判断状态
     *
     * @return true表示连接上
     */
    public static boolean isOpen() {
        return getBootstrap().isOpen();
    }

    public static void custatusSend(BaseMsg msg) {
        getBootstrap().custatusSend(msg);
    }

    /**
     * Unlike the other send methods, this one returns the bootstrap's boolean result to the
     * caller.
     */
    public static boolean locationSend(BaseMsg msg) {
        return getBootstrap().locationSend(msg);
    }

    public static void orderSend(BaseMsg msg) {
        getBootstrap().orderSend(msg);
    }

    public static void orderCancel(BaseMsg msg) {
        getBootstrap().orderCancel(msg);
    }

    public static void historySend(BaseMsg msg) {
        getBootstrap().historySend(msg);
    }

    public static void cusubscribeSend(BaseMsg msg) {
        getBootstrap().cusubscribeSend(msg);
    }
}
