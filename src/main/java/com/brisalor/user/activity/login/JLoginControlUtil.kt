/*
 * Drives a one-tap login flow: toJGLogin logs out of the push service, then starts a
 * JLoginPresenter and sends each of its events to the caller's CallBack, to the supplied activity,
 * or to toLoginPage. When a login token is verified, user info from the response's data object is
 * stored, extra user info is set, and the auth page is closed a second later. toLoginPage replaces
 * any open UserLoginActivity with a new one, then finishes the caller: at once for
 * AppStartActivity when showUnableTip is set, otherwise after a one-second delay. One shared
 * instance is reached through INSTANCE.
 */
package com.brisalor.user.activity.login

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.brisalor.common_app.utils.JLoginUtil
import com.brisalor.common_app.utils.JPushUtil
import com.brisalor.user.activity.base.CommonRequestPresenter
import com.brisalor.user.activity.home.CommonPresenter
import com.brisalor.user.application.LocationApplication
import com.brisalor.user.util.AppManager
import com.brisalor.user.util.ILog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class JLoginControlUtil {
    /**
     * One presenter serves every call, and each toJGLogin call starts it with a new callback
     * object.
     */
    var jLoginPresenter = JLoginPresenter()

    fun toJGLogin(
        activity: Activity?, requestCode: Int,
        callBack: CallBack?
    ) {
        ILog.p("toJGLogin ")
        JPushUtil.getInstance().logOut()
        jLoginPresenter.start(object : JLoginPresenter.CallBack {
            override fun checkVerifyEnable(
                b: Boolean,
                showUnableTip: Boolean
            ) {
                // The code argument controls the haveBack extra in toLoginPage. For example, b
                // true gives an empty code, so haveBack is added; b false gives "1", so it is left
                // out.
                toLoginPage(
                    "2",
                    activity,
                    callBack,
                    if (b) "" else "1",
                    showUnableTip
                )
            }

            override fun hideLoading() {
                callBack?.hideLoading()
            }

            override fun jGAuthOnShow() {
                ILog.p("callBack $callBack jGAuthOnShow")
                callBack?.jGAuthOnShow()
            }

            override fun toVerifyToken(loginToken: String?) {
                // Only a successful verification is handled. A failed result falls through with no
                // action here.
                jLoginPresenter.authToken(
                    "JLoginControlUtil",
                    loginToken,
                    object : CommonRequestPresenter.ReqCallback {
                        override fun reqEnd(
                            tag: String,
                            success: Boolean,
                            result: String
                        ) {
                            if (success) {
                                val jsonObject = JSONObject(result)
                                // The first argument is passed as an empty string. uid, nickName
                                // and userHeader are each read from the response's "data" object.
                                LocationApplication.setUserInfo(
                                    "",
                                    jsonObject.optJSONObject("data")
                                        .optString("uid"),
                                    jsonObject.optJSONObject("data")
                                        .optString("nickName"),
                                    jsonObject.optJSONObject("data")
                                        .optString("userHeader")
                                )
                                // toMainPage is reached only when setUserOtherInfo reports over,
                                // independently of the delayed auth-page close below.
                                CommonPresenter().setUserOtherInfo(
                                    object : CommonPresenter.SetUserOtherInfoCallback {
                                        override fun over() {
                                            ILog.p("JLoginPresenter toMainPage")
                                            callBack?.toMainPage()
                                        }
                                    }
                                )
                                // The auth page closes 1000 ms later on the main looper, and its
                                // close result is ignored.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    {
                                        JLoginUtil.INSTANCE
                                            .closeAuthPage { _, _ -> }
                                    }, 1000
                                )
                            }
                        }

                        override fun reqStart() {
                        }

                    }
                )
            }

            override fun gainActivity(): Activity? {
                return activity
            }

            override fun toLogin(code: String) {
                // A non-empty code both turns showUnableTip on and suppresses haveBack. For
                // example, code "" gives haveBack true and showUnableTip false.
                toLoginPage(
                    "3",
                    activity,
                    callBack,
                    code,
                    code.isNotEmpty()
                )
            }

            override fun cancelLogin() {
                ILog.p("JLoginControlUtil cancelLogin  activity.finish()")
                activity?.finish()
            }

            override fun gainReadJGLoginRequestCode(): Int {
                return requestCode
            }

            override fun showWaitting() {
                callBack?.showLoading()
            }
        })
    }

    private fun toLoginPage(
        tag: String, activity: Activity?, callBack: CallBack?, code: String,
        showUnableTip: Boolean
    ) {
        ILog.p("$tag JLoginControlUtil toLoginPage  activity.finish() activity is$activity$code")
        // A UserLoginActivity already on top is finished first, so the new one started below
        // replaces it.
        if (AppManager.getAppManager().currentActivity() != null
            && AppManager.getAppManager()
                .currentActivity() is UserLoginActivity
        ) {
            AppManager.getAppManager()
                .currentActivity().finish()
        }
        val intent: Intent =
            Intent(activity?.applicationContext, UserLoginActivity::class.java)
        if (code.isEmpty()) {
            intent.putExtra("haveBack", true)
        }
        intent.putExtra("showUnableTip", showUnableTip)
        activity?.startActivity(intent)
        // The closeMe callback is never called for AppStartActivity. It is finished only when
        // showUnableTip is true; otherwise it stays open.
        if (activity is AppStartActivity) {
            if (showUnableTip) {
                activity.finish()
            }
            return
        }
        // Close the calling page after a short delay
        CoroutineScope(Dispatchers.Main).launch {
            CoroutineScope(Dispatchers.Main)
            launch {
                // closeMe runs before finish, and both run on the main thread after the 1000 ms
                // delay.
                delay(1000)
                ILog.p("close self")
                callBack?.closeMe()
                activity?.finish()
            }
        }
    }

    /**
     * Implemented by the caller. The loading, main-page and auth-shown methods follow presenter
     * events, and closeMe is called only from toLoginPage's delayed path.
     */
    interface CallBack {
        fun closeMe()
        fun hideLoading()
        fun showLoading()
        fun toMainPage()
        fun jGAuthOnShow()
    }

    companion object {
        @JvmStatic
        val INSTANCE: JLoginControlUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            JLoginControlUtil()
        }
    }
}
