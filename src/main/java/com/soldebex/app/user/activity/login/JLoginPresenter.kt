/*
 * Drives a one-tap phone-number login through the JVerify SDK and passes its results back to the
 * caller's CallBack. start stores the callback, logs out of JMessageUtil and checks the network,
 * then clears the pre-login cache, builds the auth page with showUiConfig and calls oneKeyLogin.
 * The SDK's result code decides whether the returned content goes on to toVerifyToken, the flow is
 * cancelled, or the user falls back to ordinary login. authToken is separate: it sends a token to
 * the server through the inherited req. judgePermission and the custom link on the auth page both
 * read the stored callback, so they only reach the caller after start has run.
 */
package com.soldebex.app.user.activity.login

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.util.ArrayMap
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.ComponentActivity

import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.PrivacyBean
import cn.jiguang.verifysdk.api.VerifyListener

import com.soldebex.app.user.LocationApplication
import com.soldebex.app.user.R
import com.soldebex.app.user.activity.base.CommonLoginPresenter
import com.soldebex.app.user.jg.jverifi.JLoginUtil
import com.soldebex.app.user.util.AppManager
import com.soldebex.app.user.util.AppUtils
import com.soldebex.app.user.util.ILog
import com.brisalor.common_app.utils.JMessageUtil
import com.soldebex.app.user.util.PermissionUtil
import com.soldebex.app.user.util.ToastHelper

import com.orhanobut.logger.Logger

import me.jessyan.autosize.utils.ScreenUtils

/**
 *
 * @description: 一键登录
 *
 */


class JLoginPresenter : CommonLoginPresenter() {
    private var isChecked = false
    /**
     * Implemented by the login screen. The presenter calls it from start, from both SDK listeners
     * and from the custom link, and reaches an Activity only through gainActivity.
     */
    interface CallBack{
        fun hideLoading()
        fun toVerifyToken(token: String?)
        fun checkVerifyEnable(verify:Boolean,showUnableTip:Boolean)
        fun toLogin(errorCode:String)
        fun jGAuthOnShow()
        fun gainReadJGLoginRequestCode():Int
        fun gainActivity():Activity
        fun showWaitting()
        fun cancelLogin()
    }

    /**
     * Null until start sets it, and overwritten by each later start.
     */
    private var callback: CallBack? = null
    /**
     * Puts the token into a one-entry map under loginToken and sends it through the base class req
     * with the caller's tag and callback. A null token leaves that value null.
     */
    fun authToken(
            activity: ComponentActivity,
            tag: String,
            token: String?,
            callback: ReqCallback?) {
        val map = ArrayMap<String, String?>()
        map["loginToken"] = token?.toByteArray()?.let { String(it) }
        req(activity, tag, map.toMutableMap(), callback)
    }

    fun start(callback: CallBack) {
        ILog.p("JLoginPresenter  start")
        JMessageUtil.instance.logout()
        this.callback = callback
        // Without a network the flow stops here. checkVerifyEnable(false, true) lets the caller
        // show the unavailable tip, and no waiting view is shown.
        if (!JLoginUtil.getInstance().judgeNetWorkState(LocationApplication.getContext())) {
            ILog.p("JLoginPresenter checkVerifyEnable false")
            callback.checkVerifyEnable(false,true)
            return
        }
        ILog.p("JLoginPresenter checkVerifyEnable true")
        // Order matters here. showUiConfig hands the custom UI to JLoginUtil before oneKeyLogin
        // opens the auth page, so the page is built from it.
        JLoginUtil.getInstance().clearPreLoginCache()
        callback.showWaitting()
        showUiConfig()
        JLoginUtil.getInstance().oneKeyLogin(LocationApplication.getContext(), object : AuthPageEventListener() {
            override fun onEvent(cmd: Int, msg: String?) {
                ILog.p("JLoginPresenter onEvent $cmd $msg")
                // Only event code 2 is forwarded as jGAuthOnShow. Every other event is only
                // logged.
                if(cmd == 2){
                    ILog.p("JLoginPresenter onEvent jGAuthOnShow ")
                    callback.jGAuthOnShow()
                }
            }
        }, object : VerifyListener {
            override fun onResult(code: Int, content: String?, operator: String?) {
                // Loading is hidden first for every result code, including 6004, which does
                // nothing else.
                callback.hideLoading()
                Logger.w("JLoginPresenter " + "toLogin code " + code + " \n\noperator " + operator)
                // 6000 passes the SDK's content on as the token to verify. 6002 cancels, 6004 is
                // ignored, and every other code goes to the fallback branch.
                when (code) {
                    6000 ->callback.toVerifyToken(content)
                    6004 -> {

                    }
                    6002 ->callback.cancelLogin()

                    else -> {
                        // Code 2005 also shows a timeout toast before the same fallback as any
                        // other code.
                        if (code == 2005) {
                            ToastHelper.showToast("请求超时！")
                        }
                        // If the current activity is a UserLoginActivity, it is finished before
                        // toLogin is called with the numeric code as text; for example, 2005
                        // arrives as "2005".
                        if(AppManager.getAppManager().currentActivity()!=null&&AppManager.getAppManager().currentActivity() is UserLoginActivity){
                            AppManager.getAppManager().currentActivity().finish()
                        }
                        callback.toLogin(code.toString()+"")
                    }
                }
            }
        })
    }
    /**
     * Returns true while no callback has been stored. Otherwise PermissionUtil checks the
     * permissions using the callback's activity and request code, and its answer is returned.
     */
    fun judgePermission():Boolean{
        var succ = true
        if(callback!=null){
            succ = PermissionUtil().checkJGPermission(callback!!.gainActivity(),callback!!.gainReadJGLoginRequestCode())
        }
        return succ
    }
    /**
     * Configures the JVerify auth page and passes the built config to JLoginUtil. The page has
     * hidden status, navigation and logo bars, and a privacy checkbox that starts unchecked with a
     * hint toast. It also sets the two agreement links, the number and the login button at fixed Y
     * offsets, and adds two custom views.
     */
    private fun showUiConfig() {
        val width = ScreenUtils.getScreenSize(LocationApplication.getContext())[1]
        val toast = Toast.makeText(LocationApplication.getContext(), "请阅读并勾选服务条款及协议政策", Toast.LENGTH_SHORT)
        val uiConfig: JVerifyUIConfig.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uiConfig =
                JVerifyUIConfig.Builder().setStatusBarHidden(true).setVirtualButtonHidden(true).setAuthBGImgPath("login_bg").setVirtualButtonTransparent(true)
                    .setPrivacyState(false).setPrivacyNameAndUrlBeanList(gainPrivacyBeanList())
                    .setPrivacyText("我已阅读并同意","并使用本机号码登录").setPrivacyWithBookTitleMark(true).setPrivacyCheckboxSize(18).setNavHidden(true)
                    .setLogoHidden(true).setPrivacyTextCenterGravity(false).setAppPrivacyColor(-8816263, -8597504)
                    .setUncheckedImgPath("icon_unchecked").setCheckedImgPath("icon_checked").setPrivacyCheckboxHidden(false).setPrivacyTextSize(13)
                    .setNumberColor(LocationApplication.getContext().getColor(R.color.color_36)).setNumberTextBold(true).setNumberSize(22)
                    .setSloganHidden(false).setSloganBottomOffsetY(10).setLogBtnText("本机号码一键登录")
                    .setLogBtnImgPath("shape_login").enableHintToast(true, toast)
                    .setPrivacyOffsetY(30).setNumFieldOffsetY(300).setLogBtnOffsetY(400)
                    .setPrivacyOffsetX(30)
            uiConfig.setStatusBarTransparent(true)
            // The header layout is inflated without a parent, sized to its content and pinned
            // top-centre with a 155dp top margin. It is added with false and no click handler.
            val inflate = LayoutInflater.from(LocationApplication.getContext()).inflate(R.layout.layout_one_keylogin_up, null)
            // Both custom views size to their content.
            val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            layoutParams.topMargin = AppUtils.dip2px(LocationApplication.getContext(), 155F)

            inflate.layoutParams = layoutParams
            uiConfig.addCustomView(inflate, false,null)
            // The "other phone number" text is centred and sits 250dp above the bottom of the
            // page.
            val customUiWidget2 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            customUiWidget2.bottomMargin = AppUtils.dip2px(LocationApplication.getContext(), 250f)
            customUiWidget2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            customUiWidget2.addRule(RelativeLayout.CENTER_HORIZONTAL)
            val textView = TextView(LocationApplication.getContext())
            textView.text = "其他手机号登录 >"
            textView.setTextColor(Color.parseColor( "#7f7f7f"))
            textView.layoutParams = customUiWidget2
            // Tapping it sends the caller to ordinary login with an empty error code, through the
            // callback that start stored.
            uiConfig.addCustomView(textView, false) { _, _ ->
                callback?.toLogin("")
            }
        } else {
            TODO("VERSION.SDK_INT < M")
        }
        JLoginUtil.getInstance().setCustomUi(uiConfig.build())
    }

    /**
     * Two entries, the user agreement and the privacy policy. Each has a name, its server URL and
     * its separator string for the auth page's privacy text.
     */
    private fun gainPrivacyBeanList(): List<PrivacyBean> {
        val privacyList= mutableListOf<PrivacyBean>()
        privacyList.add(PrivacyBean("用户协议", "https://adminapi.ridehail.example/rest/manager/share/userLoginProtocolPassenger", "、"))
        privacyList.add(PrivacyBean("隐私政策", "https://adminapi.ridehail.example/rest/manager/share/userLoginSecretPassenger", "和"))
        return privacyList
    }
}
