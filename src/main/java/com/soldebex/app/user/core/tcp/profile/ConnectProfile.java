/*
 * Holds settings for a long-lived connection: a path, port and debug flag set once through
 * Builder, plus a reconnect delay that grows each time it is read. The delay starts at 0, Builder
 * never sets it, and setReconnectIntervalTime resets it.
 */
package com.soldebex.app.user.core.tcp.profile;

/**
 * @对象描述 : 长连接配置文件
 */
public class ConnectProfile {

    /**
     * Both limits are in milliseconds: each read of the delay adds 5000 until the 15000 cap is
     * reached.
     */
    private final static long TIME_INTERVAL = 5 * 1000;        //拓展重连时间:5s
    private final static long MAX_RECONNECT_TIME = 15 * 1000;   //最大重连时间:15s

    private long reconnectIntervalTime = 0L;
    private boolean isDeubg = false;
    private String path = "";
    private int port = 0;

    public boolean isDeubg() {
        return isDeubg;
    }

    public void setDeubg(boolean deubg) {
        isDeubg = deubg;
    }

    public String getPath() {
        return path;
    }

    public int getPort() {
        return port;
    }

    public void setReconnectIntervalTime(long reconnectIntervalTime) {
        this.reconnectIntervalTime = reconnectIntervalTime;
    }

    public long getReconnectIntervalTime() {
        // The cap is checked before adding, so starting from 0, reads return 5000, 10000, 15000
        // and then 15000 again; a delay set to 12000 returns 17000.
        if (reconnectIntervalTime < MAX_RECONNECT_TIME) {
            return reconnectIntervalTime += TIME_INTERVAL;
        }
        return reconnectIntervalTime;
    }

    private ConnectProfile(Builder builder) {
        // Builder fields default to null, 0 and false, so skipping path() leaves path null rather
        // than the empty string declared above.
        setPath(builder.path);
        setPort(builder.port);
        setDeubg(builder.isDeubg);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPort(int port) {
        this.port = port;
    }


    public long getMAX_RECONNECT_TIME() {
        return MAX_RECONNECT_TIME;
    }

    public long getTIME_INTERVAL() {
        return TIME_INTERVAL;
    }


    public final static class Builder {

        //路径
        private String path;
        //端口号
        private int port;
        //是否是debug状态
        private boolean isDeubg;

        /**
         * 配置路径
         *
         * @param path
         * @return
         */
        public Builder path(String path) {
            this.path = path;
            return this;
        }

        /**
         * 配置端口
         *
         * @param port
         * @return
         */
        public Builder port(int port) {
            this.port = port;
            return this;
        }

        /**
         * 设置是否debug
         *
         * @param isDeubg
         * @return
         */
        public Builder debug(boolean isDeubg) {
            this.isDeubg = isDeubg;
            return this;
        }

        public ConnectProfile build() {
            return new ConnectProfile(this);
        }
    }
}
