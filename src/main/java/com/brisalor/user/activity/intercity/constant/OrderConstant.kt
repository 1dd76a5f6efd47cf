/*
 * Integer order-type codes grouped in OrderType2. No constant has the value 5, so code matching
 * them must not assume a continuous range.
 */
package com.brisalor.user.activity.intercity.constant

class OrderConstant {

    object OrderType2{
        const val type2NormalOrder = 0
        const val type2AirReceiveOrder = 1 //接机
        const val type2AirSendOrder = 2    //送机
        const val type2StationReceiveOrder = 3//接站
        const val type2StationSendOrder = 4 //送站
        const val type2Dj = 6
    }
}
