package com.soldebex.app.user.core.tcp.bean;

/**
 * Reply (response) message; the constructor fixes the type to REPLY.
 */
public class ReplyMsg extends BaseMsg {
    /**
     * Typed as ReplyClientBody, so Gson reads a reply's body in that shape.
     */
    private ReplyClientBody body;

    public ReplyMsg() {
        setType(MsgType.REPLY);
    }

    public ReplyClientBody getBody() {
        return body;
    }

    public void setBody(ReplyClientBody body) {
        this.body = body;
    }
}
