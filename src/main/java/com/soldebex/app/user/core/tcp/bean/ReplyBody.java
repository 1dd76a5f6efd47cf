/*
 * A serializable reply body with no fields, only a serialVersionUID.
 */
package com.soldebex.app.user.core.tcp.bean;

import java.io.Serializable;

/**
 * 响应（reply）消息体
 */
public class ReplyBody implements Serializable {

    private static final long serialVersionUID = 1L;

}
