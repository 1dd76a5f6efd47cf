package com.soldebex.app.user.activity.intercity.constant;

public interface OrderStatusConstant {

    /**
     * The names are lowercase and are used as they stand, so renaming one changes name() and
     * valueOf() results.
     */
    enum Type {
        taxi,         //网约车
        about,        //即约
        feed_air,     //接机
        feed_station, //接站
        chauffeur,    //代驾
        onekeycall    //一键叫车
    }

    // 订单类型 1、即约  2、城际  3、商务
    int ORDER_TYPE_ABOUT = 1;
    /**
     * Status codes below move in steps of 5, with 30 as cancelled in both the intercity and
     * appointment sets.
     */
    int ORDER_TYPE_INTER = 2;
    int ORDER_TYPE_BUSINESS = 3;


    // 等待应答 列表等待待支付
    int inter_status_to_pay = 1;
    // 未出行 未开始 未上车（无司机）
    int inter_status_un_start_no_driver = 5;
    // 未出行 未开始 未上车（已分配司机）
    int inter_status_un_start_has_driver = 10;
    // 行程中
    int inter_status_in_travel = 15;
    // 行程已结束（待评价页面）
    int inter_status_wait_evaluate = 20;
    // 已完成
    int inter_status_over = 25;
    // 已取消
    int inter_status_cancel = 30;

    // 等待应答
    int appointment_wait_order = 1;
    // 待开始  (司机未到达) --待支付
    int appointment_wait_driver = 5;
    // 待开始 (司机已到达上车点)
    int appointment_arrived = 10;
    // 行程中
    int appointment_on_travel = 15;
    // 行程结束 (待支付页面)
    int appointment_travel_end = 20;
    // 已评价 (待评价页面)
    int appointment_travel_evaluate = 25;
    // 已取消
    int appointment_cancel_order = 30;
    // 已完成(行程已结束)
    int appointment_order_complete = 35;
    // 订单异常   非正常订单
    int appointment_order_fail = 40;
    // 司机超时
    int appointment_driver_timeout = 45;


    /*****************  包车的订单 *********/
    // 即时约车
    int appointment_order_type_Immediate = 1;
    // 预约约车
    int appointment_order_type_reserve = 2;
    // 常规
    int appointment_order_type2_normal = 0;
    // 接机单子
    int appointment_order_type2_pick_up_plan = 1;
    /**
     * Station pickup and drop-off take 3 and 4, after the airport codes 1 and 2, so pickup and
     * drop-off codes are not adjacent.
     */
    int appointment_order_type2_pick_up_station = 3;
    // 送机单子
    int appointment_order_type2_send_plan = 2;
    /**
     * type2 values run from 0 to 5 and each one is used once.
     */
    int appointment_order_type2_send_station = 4;
    //租车约车
    int appointment_order_type2_taxi = 5;

}
