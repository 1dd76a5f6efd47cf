/*
 * Builds the query for a chauffeur cost estimate and hands it to the inherited req call along with
 * the caller's tag and callback. Every argument goes through unchanged as a string, and nothing is
 * validated here.
 */
package com.brisalor.user.fragment.main.chauffeur

import android.util.ArrayMap
import com.brisalor.user.activity.base.CommonRequestPresenter
import com.soldebex.app.user.LocationApplication

class AboutChauffeurPresenter :CommonRequestPresenter() {

    fun getDjEstimateCost(tag:String, exp_mileage:String
            , exp_time:String
            , latitude:String
            , longitude:String
            , callback: ReqCallback?) {
        val map = ArrayMap<String, String>()
        // Current epoch milliseconds, so each call sends a different timestamp.
        map["timestamp"] = System.currentTimeMillis().toString()
        map["exp_mileage"] = exp_mileage
        map["exp_time"] = exp_time
        map["latitude"] = latitude
        map["longitude"] = longitude

        LocationApplication.getContext()
        // toMutableMap makes a copy, so later changes to map do not reach what req received.
        req(tag, "https://api.example/rest/api/travel/mobile/getDjEstimateCost"
                , map.toMutableMap(), callback)
    }
}
