/*
 * Maps an order state code to a vehicle state code from 0 to 4.
 */
package com.brisalor.user.travel.activity

class Travel2_3Prensenter {

    /**
     * 根据订单状态获取车辆状态
     *
     */
    fun gainCxStateByOrderState(orderState: Int): Int {
        when (orderState) {
            -10, -5, 0, 1, 2, 40 -> return 0
            5 -> return 1
            10 -> return 2
            15 -> return 3
            20, 25, 35 -> return 4
        }
        // States the when does not list, such as 3 or 30, fall through to 0, the same result as
        // -10 or 40.
        return 0
    }
}
