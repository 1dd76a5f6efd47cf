/*
 * Models a cost-estimate response whose nullable data holds totals and pay items; Data and
 * orderPayItem are inner classes, so creating one needs an instance of its enclosing class.
 */
package com.soldebex.app.user.bean

data class DJEstimateCostBean(
        var errorCode: Int,
        var message: String,
        var success: Boolean
) {
    var data: Data? = null

    inner class Data(
            var orderPayItemList: List<orderPayItem>,
            var restUrl: String,
            var restUrlCost: String,
            var totalCost: String,
            var valuationId: String
    ) {
        inner class orderPayItem(
                var name: String,
                var type: String,
                var value: String
        )
    }


}
