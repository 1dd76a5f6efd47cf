package com.brisalor.user.activity.intercity.constant;

/**
 * Inter-city status codes and appointment status codes share the values 1 through 30 but mean
 * different things, so a value is only meaningful alongside the kind of order it belongs to.
 */
public interface OrderStatusConstant {

    int inter_status_to_pay = 1; //待支付
    int inter_status_un_start_no_driver = 5; //未开始，未匹配到司机
    int inter_status_un_start_has_driver = 10; //未开始，但匹配到司机
    int inter_status_in_travel = 15; //行程中
    int inter_status_wait_evaluate = 20; //待评价 已完成而且没有评论
    int inter_status_over = 25; //结束 已完成而且已评论
    int inter_status_cancel = 30; //取消


    /**
     * The appointment statuses step by 5 from 1 to 45; the constants here are compared by value,
     * not ordered.
     */
    int appointment_wait_order = 1;           //待接单
    int appointment_wait_driver = 5;          //已接单待出发
    int appointment_arrived = 10;             //司机已到达起点
    int appointment_on_travel = 15;           //行程中
    int appointment_travel_end = 20;          //司机结束行程
    int appointment_travel_evaluate = 25;     //乘客已点评
    int appointment_cancel_order = 30;        //订单已取消
    int appointment_order_complete = 35;      //订单完成
    int appointment_order_fail = 40;          //订单失败
    int appointment_driver_timeout = 45;      //司机接单点评超时


    int appointment_order_type_Immediate = 1;    //及时约
    int appointment_order_type_reserve = 2;      //出发前约

    int ORDER_TYPE_ABOUT = 1; //约车
    int ORDER_TYPE_INTER = 2; //顺风车
    int ORDER_TYPE_BUSINESS = 3; //商务专车


    //顺风车-顺风约-机场专送
    int appointment_order_type2_normal = 0;           //普通订单
    int appointment_order_type2_pick_up_plan = 1;    //接机订单发单（预约）有接机计划
    int appointment_order_type2_send_plan = 2;       //送机订单发单（预约）有送机计划

    //顺风车-顺风约-高铁专迎
    int appointment_order_type2_pick_up_station = 3;  //接站订单发单（预约）
    int appointment_order_type2_send_station = 4;     //送站订单发单（预约）

    //顺风车-出租车
    int appointment_order_type2_taxi = 5;        //出租车订单

    enum Type {taxi,about,feed_air,feed_station,chauffeur,onekeycall}
}
