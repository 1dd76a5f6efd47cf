package com.soldebex.app.user.core.tcp.bean;

/**
 * If a message is serialized by ordinal, inserting or reordering constants changes the meaning of
 * existing values; append new ones at the end.
 */
public enum MsgType {

    /**
     * 心跳包
     */
    PING,

    /**
     * 请求（Request）
     */
    ASK,

    /**
     * 响应（Response）
     */
    REPLY,

    /**
     * 登录信息
     */
    LOGIN,

    /**
     * MQ推送信息
     */
    PUSH,

    /**
     * 位置信息
     */
    LOCATION,


    /**
     * 注册信息
     */
    REGISTER,

    /**
     * 心跳包
     */
    PONG,

    /**
     * 订单
     */
    ORDER,
    /**
     * 订单接收
     */
    ORDER_RECIVE,
    /**
     * 司机状态
     */
    DR_STATUS,
    /**
     * 订单取消
     */
    ORDER_CANCEL,

    /**
     * 订单结束
     */
    ORDER_END,
    /**
     * 订单信息推送根据pid
     */
    USER_TRACK,
    /**
     * 乘客状态
     */
    CU_STATUS,
    /**
     * 订单开始
     */
    ORDER_START,
    /**
     * 注册为乘客
     */
    CU_SUBSCRIBE,
    /**
     * 拼车订单分配
     */
    ORDER_ASSIGN,
    /**
     * 强制下线
     */
    DISCONNECT,

    /**
     * 订单 司机错过
     */
    DRIVER_MISS,
    /**
     * 订单 乘客错过
     */
    ORDER_PR_MISS,

    /**
     * 司机到达上车点
     */
    ORDER_DRIVER_ARRIVE,
    /**
     * 司机已经上车
     */
    ORDER_DRIVER_PICKUP,
    /**
     * 订单调度错过
     */
    ORDER_DISPATCH_MISS,


    /**
     * 拼车订单开始
     */
    PL_ORDER_START,
    /**
     * 拼车订单乘客上车
     */
    PL_ORDER_GETON,
    /**
     * 拼车订单乘客未上车
     */
    PL_ORDER_NOTGETON,
    /**
     * 拼车订单乘客下车
     */
    PL_ORDER_GETOFF,
    /**
     * 拼车调度异常结束
     */
    PL_ORDER_ENDWITHERR,
    /**
     * 拼车订单再分配
     */
    PL_ORDER_ASSIGN,
    /**
     * 模拟车辆位置
     */
    MOCK_LOCATION,
    /**
     * 司机语音提示
     */
    VOICE,
    /**
     * 预约单快到开始了
     */
    BS_ORDER_REF,
    /**
     * 订单修改终点
     */
    ORDER_CHANGE_END,
    /**
     * 领取现金券
     */
    GET_COUPON,

    /**
     * 通用消息（比如充值成功）
     */
    COMMON_RESP,
    /**
     * 订单支付成功
     */
    ORDER_PAYOK,

    /**
     * Carries no comment; any meaning comes only from its name and its use elsewhere.
     */
    WRONG_TOKEN
}
