/*
 * Parses each JSON text message from the TCP connection and acts on its type. Some types write a
 * reply back on the channel, one goes out as an Android broadcast, and others become events posted
 * through EventUtils. dealMsg first reads the text as BaseMsg only to learn its type, then parses
 * the same text again as a type-specific class where it needs more. Coupon and intercity order
 * cases go through private helpers that wrap the data in an Intent. One Gson instance does all
 * parsing and serializing.
 */
package com.soldebex.app.user.core.tcp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.core.tcp.bean.BaseMsg;
import com.soldebex.app.user.core.tcp.bean.CustatusMsg;
import com.soldebex.app.user.core.tcp.bean.InterCityEventBean;
import com.soldebex.app.user.core.tcp.bean.LoginMsg;
import com.soldebex.app.user.core.tcp.bean.ReplyClientBody;
import com.soldebex.app.user.core.tcp.bean.ReplyMsg;
import com.soldebex.app.user.core.tcp.bean.VoiceMsg;
import com.soldebex.app.user.core.utils.EventUtils;
import com.soldebex.app.user.core.utils.JsonUtils;
import com.soldebex.app.user.travel.config.AppConstant;
import com.google.gson.Gson;

import io.netty.channel.ChannelHandlerContext;
import io.netty.util.ReferenceCountUtil;

public class NettyUtil {

    private static NettyUtil nettyUtil;
    private Gson g = new Gson();

    private NettyUtil() {
    }

    /**
     * Creates the instance only when the field is still null, then returns it.
     */
    public static NettyUtil gainInstance() {
        if (nettyUtil == null) {
            synchronized (NettyUtil.class) {
                nettyUtil = new NettyUtil();
            }
        }
        return nettyUtil;
    }

    /**
     * rs is one decoded message text. nChannel is where replies are written; when it is null, the
     * reply cases write nothing.
     */
    public void dealMsg(String rs, ChannelHandlerContext nChannel) {
        BaseMsg msg = g.fromJson(rs, BaseMsg.class);

        System.out.println("uuuu=========" + JsonUtils.toJson(msg));

        System.out.println("nChannel  ＋＋＋＋＋＋＋＋＋ ----------" + msg.getType());

        // A message without a type is dropped here, because a switch on a null enum value throws
        // NullPointerException.
        if (msg.getType() == null) {
            return;
        }
        switch (msg.getType()) {
            case REPLY: {
                // Parses the same text again as ReplyMsg, because the body is read from that
                // class.
                ReplyMsg replyMsg = g.fromJson(rs, ReplyMsg.class);
                ReplyClientBody body = replyMsg.getBody();
                System.out.println("receive client msg: " + body.getClientInfo());
                break;
            }
            case LOGIN:
                if (nChannel != null) {
                    // Sends the login message back with the access token, password and user name
                    // set; its other fields come from the received text.
                    LoginMsg loginMsg = g.fromJson(rs, LoginMsg.class);
                    loginMsg.setAccessToken("android-token");
                    loginMsg.setPassword("PASSWORD_PLACEHOLDER");
                    loginMsg.setUserName("demo_user");
                    nChannel.writeAndFlush(g.toJson(loginMsg));
                }
                break;
            // Only logged. Pings are sent by PushClient's ten-second timer through
            // TCPClient.heartBeat.
            case PONG:
                System.out.println("receive ping from server----------");
                break;
            // Answers the server's query with a ReplyMsg whose body carries a fixed client info
            // string.
            case ASK:
                if (nChannel != null) {
                    ReplyClientBody body = new ReplyClientBody("client info **** !!!");
                    ReplyMsg replyMsg = new ReplyMsg();
                    replyMsg.setBody(body);
                    nChannel.writeAndFlush(g.toJson(replyMsg));
                }
                break;
            case PUSH:
                break;
            case ORDER_CANCEL://订单取消，交给订单取消弹窗服务
                // Sent as a system broadcast with the action AppConstant.SERVICE_RECEIVER. It
                // carries the type in a bundle and the raw JSON under baseMsg, so a receiver can
                // parse the full message again.
                Intent cancelIntent = new Intent(AppConstant.SERVICE_RECEIVER);
                Bundle cancelBundle = new Bundle();
                cancelBundle.putSerializable("type", msg.getType());
                cancelIntent.putExtras(cancelBundle);
                cancelIntent.putExtra("baseMsg", rs);
                LocationApplication.getInstance().sendBroadcast(cancelIntent);
                break;
            case CU_STATUS://下发网约车订单状态
                // The reply is built from fixed values, not from anything in the received text.
                if (nChannel != null) {
                    CustatusMsg msg2 = new CustatusMsg();
                    msg2.setOrderId("0001");
                    msg2.setStatus(1);
                    msg2.setPayStatus(0);
                    System.out.println("CU_STATUS-----------------" + msg2.toString());
                    nChannel.writeAndFlush(g.toJson(msg2));
                }
                break;
            //region
            case VOICE:
                // 语音通知
                VoiceMsg info = g.fromJson(rs, VoiceMsg.class);
                // Posts SPEAK_VOICE only when parsing gave a message whose voice text is
                // non-empty; TextUtils.isEmpty treats null as empty.
                if (info != null && !TextUtils.isEmpty(info.getVoiceMessage())) {
                    EventUtils.post("SPEAK_VOICE", info.getVoiceMessage());
                }
                break;
            //endregion
            //region
            case GET_COUPON:
                // dealCoupon parses rs itself, so it takes the raw text rather than msg.
                dealCoupon(rs);
                break;
            //endregion
            case WRONG_TOKEN:
                // A rejected token becomes an ORTER_LOGIN event with an empty payload.
                EventUtils.post("ORTER_LOGIN", "");
                break;
            //region
            case PL_ORDER_START://开始行程
                // Each intercity order case posts a bean whose only set field is a name equal to
                // its message type. Receivers can tell the cases apart only by that name.
                InterCityEventBean interCityEventBean = new InterCityEventBean();
                interCityEventBean.setName("PL_ORDER_START");
                sendBroadCast(interCityEventBean);
                break;
            case PL_ORDER_GETON://接人
                InterCityEventBean interCityEventBean1 = new InterCityEventBean();
                interCityEventBean1.setName("PL_ORDER_GETON");
                sendBroadCast(interCityEventBean1);
                break;
            case PL_ORDER_NOTGETON://乘客未上车
                InterCityEventBean interCityEventBean2 = new InterCityEventBean();
                interCityEventBean2.setName("PL_ORDER_NOTGETON");
                sendBroadCast(interCityEventBean2);
                break;
            case PL_ORDER_GETOFF://订单完成
                InterCityEventBean interCityEventBean3 = new InterCityEventBean();
                interCityEventBean3.setName("PL_ORDER_GETOFF");
                sendBroadCast(interCityEventBean3);
                break;
            case PL_ORDER_ENDWITHERR://服务异常 //重新派单
                InterCityEventBean interCityEventBean4 = new InterCityEventBean();
                interCityEventBean4.setName("PL_ORDER_ENDWITHERR");
                sendBroadCast(interCityEventBean4);
                break;
            case PL_ORDER_ASSIGN://跨城约车 抢单成立(谁接单了消息)
                InterCityEventBean interCityEventBean5 = new InterCityEventBean();
                interCityEventBean5.setName("PL_ORDER_ASSIGN");
                sendBroadCast(interCityEventBean5);
                break;
            default:
                // Unhandled types are logged with their raw text and otherwise dropped.
                System.out.println("default.........." + msg.getType() + ";" + rs);
                break;
            //endregion
        }

        // Runs after any case that breaks out of the switch. The early return for a null type
        // skips it.
        ReferenceCountUtil.release(msg);
    }


    /**
     * Parses rs only to read its type. It then posts a SEND_COUPON event with an Intent that holds
     * the type in a bundle and the raw text under baseMsg, the same layout as the ORDER_CANCEL
     * broadcast.
     */
    private void dealCoupon(String rs) {
        BaseMsg msg = g.fromJson(rs, BaseMsg.class);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", msg.getType());
        intent.putExtras(bundle);
        intent.putExtra("baseMsg", rs);
        EventUtils.post("SEND_COUPON", intent);
    }

    /**
     * Puts the bean in as a Serializable extra under InterCityEventBean and posts the Intent as a
     * SERVICE_INTERCITY event through EventUtils. Despite the method name, no system broadcast is
     * sent.
     */
    private void sendBroadCast(InterCityEventBean interCityEventBean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("InterCityEventBean", interCityEventBean);
        intent.putExtras(bundle);
        EventUtils.post("SERVICE_INTERCITY", intent);
    }
}
