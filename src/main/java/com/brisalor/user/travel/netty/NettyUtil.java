/*
 * Decodes each JSON text frame from the push connection and routes it by its message type. dealMsg
 * first parses the text as BaseMsg only to read the type. Where a case needs more fields, it
 * parses the same string again into the specific message class. Most order events are passed on
 * unchanged as Android broadcasts, with the type in a bundle and the raw JSON under "baseMsg". A
 * few types are answered over the channel, spoken aloud, or shown as a dialog, and one shared
 * instance reuses its Gson and dialog fields across messages.
 */
package com.brisalor.user.travel.netty;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brisalor.user.activity.home.coupon.CouponsUtil;
import com.brisalor.user.activity.intercity.bean.enventBus.InterCityEventBean;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.travel.config.AppConstant;
import com.brisalor.user.travel.netty.module.BaseMsg;
import com.brisalor.user.travel.netty.module.CustatusMsg;
import com.brisalor.user.travel.netty.module.LocationMsg;
import com.brisalor.user.travel.netty.module.LoginMsg;
import com.brisalor.user.travel.netty.module.OrderRecMsg;
import com.brisalor.user.travel.netty.module.PushMsg;
import com.brisalor.user.travel.netty.module.ReplyClientBody;
import com.brisalor.user.travel.netty.module.ReplyMsg;
import com.brisalor.user.travel.netty.module.VoiceMsg;
import com.brisalor.user.util.AppManager;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.speech.SpeechUtils;
import com.brisalor.user.view.OneBtnDialog;

import io.netty.channel.ChannelHandlerContext;
import io.netty.util.ReferenceCountUtil;

public class NettyUtil {

    /**
     * Kept in a field so the button callback built in the WRONG_TOKEN case can dismiss the dialog
     * it belongs to; each later WRONG_TOKEN replaces it.
     */
    private OneBtnDialog loginDialog;
    private static NettyUtil nettyUtil;
    private NettyUtil() {
    }
    /**
     * Returns the shared instance, creating it on the first call that finds none.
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
     * One Gson is reused for every parse and serialization in this class.
     */
    private Gson gson = new Gson();

    /**
     * The context may be null: the cases that reply on the channel (CU_STATUS, ASK, LOGIN) then
     * write nothing, while the broadcast cases still run.
     */
    public void dealMsg(String s, ChannelHandlerContext channel) {
        BaseMsg msg = gson.fromJson(s, BaseMsg.class);
        System.out.println("uuuu=========" + JsonUtils.toJson(msg));

        System.out.println("nChannel  ＋＋＋＋＋＋＋＋＋ ----------"+msg.getType());
        // Switching on a null enum throws NullPointerException. Messages with no type, or whose
        // type name matches no constant (Gson leaves those null), are therefore dropped here.
        if (msg.getType()==null){
            return;
        }
        switch (msg.getType()) {
            case PUSH:
                PushMsg push = gson.fromJson(s, PushMsg.class);
                System.out.println(push.getTitle() + " , " + push.getContent());
                //发一个广播 ====> 首页 用来刷新界面
                Intent intent_refresh_main=new Intent(AppConstant.MAIN_RECEIVER);
                // The extra holds a fixed text plus a random number, not the push title or content
                // parsed above.
                intent_refresh_main.putExtra("data","yes i am data"+Math.random());
                LocationApplication.getInstance().sendBroadcast(intent_refresh_main);
                break;
            case REPLY:
                // The reply body is parsed only so its client info can be logged.
                ReplyClientBody body = gson.fromJson(s, ReplyMsg.class).getBody();
                System.out.println("receive client msg: " + body.getClientInfo());
                break;
            case PONG:
                System.out.println("receive ping from server----------");
                break;
            case  CU_STATUS:
                if (channel != null) {
                    // The reply is built from fixed values (order "0001", status 1, pay status 0),
                    // not from the incoming message.
                    CustatusMsg cu_status = new CustatusMsg();
                    cu_status.setOrderId("0001");
                    cu_status.setStatus(1);
                    cu_status.setPayStatus(0);
                    System.out.println("CU_STATUS-----------------" + cu_status.toString());
                    channel.writeAndFlush(gson.toJson(cu_status));
                }
                break;
            case ASK:
                if (channel != null) {
                    // ASK is answered with a ReplyMsg whose body is a fixed text.
                    ReplyClientBody body2 = new ReplyClientBody("client info **** !!!");
                    ReplyMsg clientMsg = new ReplyMsg();
                    clientMsg.setBody(body2);
                    channel.writeAndFlush(gson.toJson(clientMsg));
                }
                break;
            case LOGIN:
                if (channel != null) {
                    // The received login message is parsed. Its token, password and user name are
                    // overwritten with fixed values, and the result is written back on the same
                    // channel.
                    LoginMsg login = gson.fromJson(s, LoginMsg.class);
                    login.setAccessToken("android-token");
                    login.setPassword("YOUR_PASSWORD");
                    login.setUserName("demo_user");
                    channel.writeAndFlush(gson.toJson(login));
                }
                break;
            case LOCATION:
                // LocationMsg is parsed only for the logged timestamp. The broadcast matches
                // dealIntent: SERVICE_RECEIVER with the type and the raw JSON.
                LocationMsg loca = gson.fromJson(s, LocationMsg.class);
                Intent customEvent=new Intent(AppConstant.SERVICE_RECEIVER);
                Bundle bundle=new Bundle();
                bundle.putSerializable("type",msg.getType());
                customEvent.putExtras(bundle);
                customEvent.putExtra("baseMsg",s);
                LocationApplication.getInstance().sendBroadcast(customEvent);
                System.out.println("receive client LOCATION msg: " + loca.getTimestamp());
                break;
            case ORDER_RECIVE:
                OrderRecMsg orderRecMsg = gson.fromJson(s, OrderRecMsg.class);
                // The order id is recorded in the application-wide runningOrders before the
                // broadcast. The message's flow id is then acknowledged back to the server through
                // sendFlowId.
                LocationApplication.runningOrders.add(orderRecMsg.getOrderId());

                dealIntent(s);
                sendFlowId(orderRecMsg.getFlowId(),orderRecMsg.getOrderId(),"ORDER_RECIVE");
                System.out.println("ORDER_RECIVE msg: " + orderRecMsg.getDrvierInfo());
                break;
            // This and the following order-state types all go through dealIntent to
            // SERVICE_RECEIVER. Receivers tell them apart by the "type" extra.
            case ORDER_START:
                  dealIntent(s);
                break;
            case ORDER_DRIVER_ARRIVE://司机到达上车点
                dealIntent(s);
                break;
            case ORDER_DRIVER_PICKUP:
                  dealIntent(s);
                break;
            case ORDER_END://订单结束
                dealIntent(s);
                break;
            case ORDER_CHANGE_END:
                dealIntent(s);
                break;
            case DRIVER_MISS:
                dealIntent(s);
                break;
            case DISCONNECT:
                dealIntent(s);
                break;
            case ORDER_PR_MISS:
                dealIntent(s);
                break;
            case ORDER_DISPATCH_MISS:
                dealIntent(s);
                break;
            case ORDER_PAYOK:
                // Payment success goes to the ORDER_RECEIVERINFO action instead of
                // SERVICE_RECEIVER.
                dealIntent(s,AppConstant.ORDER_RECEIVERINFO);
                break;
            // BS_ORDER_REF falls through to ORDER_CANCEL and is broadcast the same way.
            case BS_ORDER_REF:
            case ORDER_CANCEL:
                dealIntent(s);
                break;
            case PL_ORDER_ASSIGN:{//PL 订单指派司机成功
                // Each PL case broadcasts only an event bean named after its type to
                // SERVICE_INTERCITY. The raw JSON is not attached, so receivers get no order
                // fields.
                InterCityEventBean  eventBean=new InterCityEventBean();
                eventBean.setName("PL_ORDER_ASSIGN");
                sendBroadCast(eventBean);
                break;
            }
            case PL_ORDER_START:{//PL 订单开始
                InterCityEventBean  eventBean=new InterCityEventBean();
                eventBean.setName("PL_ORDER_START");
                sendBroadCast(eventBean);
                break;
            }
            case PL_ORDER_GETON:{//PL 用户上车
                InterCityEventBean  eventBean=new InterCityEventBean();
                eventBean.setName("PL_ORDER_GETON");
                sendBroadCast(eventBean);
                break;
            }
            case PL_ORDER_NOTGETON:{//PL 用户没有上车
                InterCityEventBean  eventBean=new InterCityEventBean();
                eventBean.setName("PL_ORDER_NOTGETON");
                sendBroadCast(eventBean);
                break;
            }
            case PL_ORDER_GETOFF:{//PL 用户下车
                InterCityEventBean  eventBean=new InterCityEventBean();
                eventBean.setName("PL_ORDER_GETOFF");
                sendBroadCast(eventBean);
                break;
            }
            case PL_ORDER_ENDWITHERR:{//PL 出现异常，订单结束
                InterCityEventBean  eventBean=new InterCityEventBean();
                eventBean.setName("PL_ORDER_ENDWITHERR");
                sendBroadCast(eventBean);
                break;
            }
            case VOICE://语音播报
                VoiceMsg msgVoice = gson.fromJson(s, VoiceMsg.class);
                System.out.println("yyyy=========" +s);
                // Text is spoken only when the parsed message has non-empty voice text; otherwise
                // the message is only logged.
                if(msgVoice != null && !TextUtils.isEmpty(msgVoice.getVoiceMessage())) {
                    SpeechUtils.speek(msgVoice.getVoiceMessage());
                }
                break;
            case GET_COUPON:
                // Coupon messages use their own broadcast action through dealCoupon.
                dealCoupon(s);
                break;
            case WRONG_TOKEN:
                // The dialog appears only when AppManager reports a current activity; otherwise
                // nothing happens and the connection stays open. When it appears, the push
                // connection is closed first, and the button dismisses the dialog and calls
                // intentLogin(false, false).
                if (AppManager.getAppManager().currentActivity()!=null){
                    loginDialog = new OneBtnDialog(AppManager.getAppManager().currentActivity(), "此用户已经在另一台客户端登录，请重新登录", () -> {
                        loginDialog.dismiss();
                        VolleyListenerInterface.intentLogin(false,false);

                    });
                    if (PushClient.isOpen()) {
                        PushClient.close();
                    }
                    loginDialog.show();
                }
                break;
            default:
                System.out.println("default.........." + msg.getType()+";"+s);
                break;
        }
        ReferenceCountUtil.release(msg);
    }
    /**
     * Re-parses the JSON only to read its type. It then broadcasts to SERVICE_RECEIVER with the
     * type as a serializable bundle extra and the unchanged JSON under "baseMsg".
     */
    private void dealIntent(String s){
        BaseMsg msg = gson.fromJson(s, BaseMsg.class);
        Intent customEvent=new Intent(AppConstant.SERVICE_RECEIVER);
        Bundle bundle=new Bundle();
        bundle.putSerializable("type",msg.getType());
        customEvent.putExtras(bundle);
        customEvent.putExtra("baseMsg",s);
        LocationApplication.getInstance().sendBroadcast(customEvent);
    }
    /**
     * Same broadcast shape as dealIntent, but to COUPON_RECEIVER. CouponsUtil.gainInstance is
     * called first.
     */
    private void dealCoupon(String s){
        CouponsUtil.gainInstance();
        ILog.p("coupon sendBroadcast");
        BaseMsg msg = gson.fromJson(s, BaseMsg.class);
        Intent customEvent=new Intent(AppConstant.COUPON_RECEIVER);
        Bundle bundle=new Bundle();
        bundle.putSerializable("type",msg.getType());
        customEvent.putExtras(bundle);
        customEvent.putExtra("baseMsg",s);
        LocationApplication.getInstance().sendBroadcast(customEvent);
    }

    /**
     * Overload that takes the broadcast action as a parameter and logs the action after sending.
     */
    private void dealIntent(String s,String str){
        BaseMsg msg = gson.fromJson(s, BaseMsg.class);
        Intent customEvent=new Intent(str);
        Bundle bundle=new Bundle();
        bundle.putSerializable("type",msg.getType());
        customEvent.putExtras(bundle);
        customEvent.putExtra("baseMsg",s);
        LocationApplication.getInstance().sendBroadcast(customEvent);
        ILog.p("sendBroadcast msg ----------"+str);
    }

    /**
     * Wraps the event bean in a bundle under "InterCityEventBean" for the SERVICE_INTERCITY
     * action.
     */
    private  void sendBroadCast(InterCityEventBean eventBean){
        Intent customEvent=new Intent(AppConstant.SERVICE_INTERCITY);
        Bundle bundle=new Bundle();
        bundle.putSerializable("InterCityEventBean",eventBean);
        customEvent.putExtras(bundle);
        LocationApplication.getInstance().sendBroadcast(customEvent);
    }
    /**
     * The acknowledgement is sent only while the push connection is open; otherwise nothing is
     * sent or kept. Example: flowId "42" and orderId "A1" produce a FlowMsg with reply type
     * ORDER_RECIVE, flow id 42L and order id A1.
     */
    private void sendFlowId(String flowId,String orderId,String replyMsgType){
        if (PushClient.isOpen()) {
            FlowMsg flowMsg = new FlowMsg();
            flowMsg.setReplyMsgType(replyMsgType);//最近一次收到的消息类型
            // Long.parseLong throws NumberFormatException for a null or non-numeric flow id. That
            // exception leaves dealMsg after the order id was already recorded and the broadcast
            // already sent.
            flowMsg.setReplyFlowId(Long.parseLong(flowId));//最近一次收到的消息流水
            flowMsg.setOrderId(orderId);//最近一次收到的订单id
            ILog.p("send FlowId "+flowId+" orderId "+orderId+" replyMsgType "+replyMsgType);
            PushClient.locationSend(flowMsg);
        }
    }
}
