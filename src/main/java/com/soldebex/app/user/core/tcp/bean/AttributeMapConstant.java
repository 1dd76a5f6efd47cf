/*
 * Holds the attribute key under which a channel's NettyChannel is stored.
 */
package com.soldebex.app.user.core.tcp.bean;

import io.netty.util.AttributeKey;

public class AttributeMapConstant {

    public final static AttributeKey<NettyChannel> NETTY_CHANNEL_KEY = AttributeKey.valueOf("netty.channel");
}
