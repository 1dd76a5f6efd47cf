/*
 * Groups integer order-kind codes under OrderType2: the values 0 through 4, each labelled by its
 * own comment, plus type2Dj at 6.
 */
package com.soldebex.app.user.activity.intercity.constant

class OrderConstant {
    object OrderType2{
        const val type2Dj = 6
        //普通订单
        const val type2NormalOrder = 0
        //拼车空港接单
        const val type2AirReceiveOrder =1
        //拼车空港送单
        const val type2AirSendOrder = 2
        //拼车客源接单
        const val type2StationReceiveOrder = 3
        //拼车客源送单
        const val type2StationSendOrder = 4
    }
}
