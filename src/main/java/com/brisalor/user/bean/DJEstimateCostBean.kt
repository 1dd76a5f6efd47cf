/*
 * Models an estimate-cost response: an error code, a message and a success flag, plus an optional
 * payload with cost totals, rest URLs and itemised pay entries.
 */
package com.brisalor.user.bean

data class DJEstimateCostBean(var errorCode: Int
                              , var message: String
                              , var success: Boolean) {
    /**
     * Declared outside the constructor, so it is null until assigned and is left out of equals,
     * hashCode and toString.
     */
    var data:Data?=null
    inner class Data(var orderPayItemList:List<orderPayItem>
                     ,var restUrl:String
                     ,var restUrlCost:String
                     ,var totalCost:String
                     ,var valuationId:String) {
        inner class orderPayItem(var name:String
            ,var type:String
            ,var value:String) {

        }
    }
}
