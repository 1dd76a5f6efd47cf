/*
 * Maps integer order states onto indexes 0 to 4.
 */
package com.soldebex.app.user.travel.activity

class Travel2_3Prensenter {
    fun gainCxStateByOrderState(orderState:Int):Int{
        // Any state not listed, such as 3 or 25, falls through and returns 0.
        var  cxs =0
        when(orderState) {
            1,2->{
                cxs = 0
            }
            5->{
                cxs= 1
            }
            10 ->{
                cxs = 2
            }
            15 ->{
                cxs = 3
            }
            20 ->{
                cxs = 4
            }
        }
        return cxs
    }
}
