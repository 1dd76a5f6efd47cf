/*
 * Sends POST requests and reports their outcome to an optional ReqCallback. req calls reqStart,
 * then queues the request through VolleyRequestUtil with a ReqInterface listener, which later
 * calls reqEnd with the same tag, a success flag, and the response JSON text or error message.
 * parseBean converts such text into an instance of the given class through JsonUtils.
 */
package com.brisalor.user.activity.base

import android.content.Context

import com.android.volley.VolleyError
import com.soldebex.app.user.LocationApplication
import com.brisalor.user.util.JsonUtils
import com.brisalor.user.util.VolleyListenerInterface
import com.brisalor.user.util.VolleyRequestUtil

import org.json.JSONObject

/**
 * 通用请求类
 */
open class CommonRequestPresenter {

    interface ReqCallback {
        fun reqStart()
        /**
         * message:结果内容 tag:请求标志
         */
        fun reqEnd(tag: String, success: Boolean,message:String)
    }

    /**
     * url地址，tag:请求标志
     * params 请求参数
     */
    fun req(tag: String, url: String, reqParam: MutableMap<String, String>, callback: ReqCallback?) {
        callback?.reqStart()
        VolleyRequestUtil.AddRequestPost(LocationApplication.getContext(), url, tag,
                reqParam, ReqInterface(tag, LocationApplication.getContext(), callback))
    }

    public fun <T> parseBean(msg:String, cls:Class<T>): T {
        return JsonUtils.fromJsonToO(msg, cls)
    }


    class ReqInterface(val tag: String, val context: Context?, val callback: ReqCallback?) : VolleyListenerInterface(context) {

        override fun onMySuccess(result: JSONObject?) {
            // reqEnd fires only for a non-null result whose errorCode is 0 (a missing errorCode
            // also reads as 0); any other result fires reqEnd with success false.
            if (result != null && result.optInt("errorCode") == 0) {
                callback?.reqEnd(tag,true,result.toString())
            } else {
                // For a null result this passes the string "null", because Kotlin's toString on a
                // null reference does not throw.
                callback?.reqEnd(tag,false,result.toString())
            }
        }

        override fun onMyError(error: VolleyError?) {
            // This gives "null" when either the error or its message is null.
            callback?.reqEnd(tag,false,error?.message.toString())
        }
    }
}
