/*
 * Runs one-key login. toJGLogin logs the push user out, then starts the presenter with a callback
 * that relays loading and auth-page events to the caller's CallBack. When verification is disabled
 * or fails, it sends the user to UserLoginActivity through toLoginPage. When a login token
 * arrives, it checks the token with authToken. On success it stores the user's id, nickname and
 * header, asks the caller for the main page once setUserOtherInfo completes, and closes the auth
 * page a second later. All callers share the single INSTANCE and its one presenter.
 */
package com.soldebex.app.user.activity.login

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import cn.jiguang.verifysdk.api.RequestCallback
import com.soldebex.app.user.activity.base.CommonLoginPresenter
import com.soldebex.app.user.activity.home.CommonPresenter
import com.soldebex.app.user.activity.login.bean.RequestUserLoginBean
import com.soldebex.app.user.core.utils.Report
import com.soldebex.app.user.core.utils.UserInfoUtil
import com.soldebex.app.user.jg.jpush.JpushUtil
import com.soldebex.app.user.jg.jverifi.JLoginUtil
import com.soldebex.app.user.util.AppManager
import com.soldebex.app.user.util.ILog
import com.soldebex.app.user.util.ToastHelper
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class JLoginControlUtil {
    companion object {
        /**
         * Created once under a lock, so every caller reuses the same jLoginPresenter.
         */
        @JvmStatic
        val INSTANCE by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            JLoginControlUtil()
        }
    }

    /**
     * This one presenter is used by every toJGLogin call and again for token checks in
     * toVerifyToken.
     */
    var jLoginPresenter: JLoginPresenter = JLoginPresenter()
    /**
     * callBack may be null; the loading, auth-page, close and main-page events are then simply
     * dropped.
     */
    fun toJGLogin(activity: ComponentActivity,requestCode:Int, callBack: CallBack?) {
        Logger.w("调用一键登录")
        // This runs before the presenter starts, so the push logout happens even if the user later
        // cancels.
        JpushUtil.getInstance().logOut(activity)
        jLoginPresenter.start(object : JLoginPresenter.CallBack {
            override fun gainActivity(): Activity {
                return activity
            }

            override fun gainReadJGLoginRequestCode(): Int {
                return requestCode
            }

            override fun jGAuthOnShow() {
                ILog.p("callBack $callBack jGAuthOnShow")
                callBack?.jGAuthOnShow()
            }

            override fun showWaitting() {
                callBack?.showLoading()
            }

            override fun hideLoading() {
                callBack?.hideLoading()
            }

            override fun checkVerifyEnable(enable: Boolean, showUnableTip: Boolean) {
                // With enable true, an empty code is passed, so toLoginPage adds haveBack=true.
                // With enable false, "1" is passed, so haveBack is left out. The tags "2" and "3"
                // only appear in the log line.
                toLoginPage("2", activity, callBack, if (enable) "" else "1", showUnableTip)
            }

            override fun toLogin(unableResCode: String) {
                // The tip is shown exactly when a code is given. An empty code gives
                // showUnableTip=false and haveBack=true.
                toLoginPage("3", activity, callBack, unableResCode, unableResCode.isNotEmpty())
            }

            override fun toVerifyToken(loginToken: String?) {
                jLoginPresenter.authToken(
                    activity,
                    "JLoginControlUtil",
                    loginToken,
                    object : CommonLoginPresenter.ReqCallback {
                        // A failed check only shows a toast; the auth page and the caller's
                        // activity stay as they are.
                        override fun reqError(msg: String) {
                            ToastHelper.showToast(msg)
                        }

                        override fun reqStart() {
                        }

                        override fun reqEnd(
                            tag: String,
                            success: Boolean,
                            result: RequestUserLoginBean.DataBean
                        ) {
                            // User info is stored and success is counted only when success is
                            // true. Otherwise this callback does nothing.
                            if (success) {
                                Report.getInstance().bpForCounter("Local_number_one_key_login", "")
                                Report.getInstance().bpForCounter("Login_success", "")
                                // These values are stored before setUserOtherInfo is called.
                                // toMainPage is reached only from its completion lambda.
                                UserInfoUtil.getInstance().userId = result.uid
                                UserInfoUtil.getInstance().nickName = result.nickName
                                UserInfoUtil.getInstance().headerImage = result.userHeader
                                CommonPresenter().setUserOtherInfo {
                                    ILog.p("JLoginPresenter toMainPage")
                                    callBack?.toMainPage()
                                }
                                // The close is timed from here, not from setUserOtherInfo
                                // finishing, and its result code is ignored.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    JLoginUtil.getInstance().closeAuthPage(object :
                                        RequestCallback<String> {
                                        override fun onResult(code: Int, content: String?) {

                                        }

                                    })
                                }, 1000)
                            }
                        }

                    })
            }

            override fun cancelLogin() {
                Logger.w("取消一键登录")
                // Cancelling finishes the host activity directly and calls no CallBack method.
                activity.finish()
            }

        })
    }

    internal fun toLoginPage(
        tag: String,
        activity: Activity?,
        callBack: CallBack?,
        unableResCode: String,
        showUnableTip: Boolean
    ) {
        ILog.p(
            "$tag JLoginControlUtil toLoginPage " +
                    " activity.finish() activity is" + activity + unableResCode
        )
        // Any UserLoginActivity already on top is finished first, so a second copy does not stack
        // above it.
        if (AppManager.getAppManager().currentActivity() != null &&
            AppManager.getAppManager().currentActivity() is UserLoginActivity
        ) {
            AppManager.getAppManager().currentActivity().finish()
        }
        var intent = Intent(activity?.applicationContext, UserLoginActivity::class.java)
        if (unableResCode.isEmpty()) {
            intent.putExtra("haveBack", true)
        }
        intent.putExtra("showUnableTip", showUnableTip)
        activity?.startActivity(intent)
        // From AppStartActivity, the activity is finished only when the tip is shown. In both
        // cases there is no delayed close, and closeMe is never called.
        if (activity is AppStartActivity) {
            if (showUnableTip) {
                activity.finish()
            }
            return
        }
        // The close is launched on the main dispatcher, so the calling thread is not held while
        // closeMe and finish wait about 1000 ms.
        run {
            val scope = CoroutineScope(Dispatchers.Main)
            // launched in the main scope, so this call returns before the delayed close
            scope.launch {
                // The caller stays open for 1000 ms after UserLoginActivity starts; then closeMe
                // runs, and finish runs after it.
                delay(1000)
                ILog.p("close self")
                callBack?.closeMe()
                activity?.finish()
            }
        }
    }


    /**
     * Implemented by callers of toJGLogin. toMainPage fires only after a successful token check,
     * and closeMe fires only from the delayed close in toLoginPage.
     */
    interface CallBack {
        fun jGAuthOnShow()
        fun showLoading()
        fun hideLoading()
        fun closeMe()
        fun toMainPage()
    }
}
