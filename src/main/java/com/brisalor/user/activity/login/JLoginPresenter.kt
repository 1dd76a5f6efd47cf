/*
 * Drives a one-tap phone-number login: start() prepares state, styles the verification page and
 * then opens it through JLoginUtil, and routes each SDK result code to a method of the caller's
 * CallBack. The callback stored by start() is shared state; showUiConfig(), the "other phone
 * number" click handler and judgePermission() all read it, so start() must run first. authToken()
 * is separate and posts a login token to the auth endpoint through the inherited req().
 */
package com.brisalor.user.activity.login

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.PrivacyBean
import cn.jiguang.verifysdk.api.VerifyListener

import com.brisalor.common_app.utils.JLoginUtil
import com.brisalor.common_app.utils.JMessageUtil
import com.brisalor.user.R
import com.brisalor.user.activity.base.CommonRequestPresenter
import com.brisalor.user.activity.help.Urls
import com.brisalor.user.activity.home.CommonPresenter
import com.brisalor.user.application.LocationApplication
import com.brisalor.user.util.AppManager
import com.brisalor.user.util.AppUtils
import com.brisalor.user.util.ILog
import com.brisalor.user.util.PermissionUtil
import com.brisalor.user.util.ToastHelper

class JLoginPresenter : CommonRequestPresenter(){

    /**
     * Set only by start(); stays null until then, which judgePermission() treats as "no permission
     * check needed".
     */
    private var callback :CallBack ?=null

    private var isChecked : Boolean = false

    /**
     * Sends a single-entry map; a null token is stored as a null value under "loginToken" rather
     * than being left out.
     */
    fun authToken(tag:String, token : String ?, callback: CommonRequestPresenter.ReqCallback?){
        val json = ArrayMap<String,String?>()
        json["loginToken"] = token?.toByteArray(Charsets.UTF_8)?.let { String(it, Charsets.UTF_8) }
        req(tag, "https://userapi.app.example/rest/auth/login", json.toMutableMap(),callback)
    }

    fun start(callback: CallBack) {
        ILog.p("JLoginPresenter  start")
        // Logs out of the messaging session before any login attempt, on both the offline and the
        // online path.
        JMessageUtil.getInstance().logout()
        this.callback = callback
        CommonPresenter().setDeviceId(callback.gainActivity())
        // When this check fails, the caller is told one-tap login is unavailable and asked to show
        // the tip; no page is configured or opened.
        if (!JLoginUtil.INSTANCE.judgeNetWorkState()) {//网络环境不允许一键登录
            ILog.p("JLoginPresenter checkVerifyEnable false")
            callback.checkVerifyEnable(false,true)
        } else {
            ILog.p("JLoginPresenter checkVerifyEnable true")
            // Clears cached pre-login data, then shows a waiting state and builds the custom UI
            // before oneKeyLogin is called, so the page is styled before it is requested.
            JLoginUtil.INSTANCE.clearPreLoginCache()
            callback.showWaitting()
            showUiConfig()
            JLoginUtil.INSTANCE.oneKeyLogin(object : AuthPageEventListener() {
                override fun onEvent(cmd: Int, msg: String?) {
                    ILog.p("JLoginPresenter onEvent $cmd $msg")
                    // Only event 2 is forwarded; all other page events are just logged.
                    if (cmd == 2){
                        ILog.p("JLoginPresenter onEvent jGAuthOnShow ")
                        callback.jGAuthOnShow()
                    }
                }
            }, object : VerifyListener {

                // Loading is hidden for every code. 6002 cancels, 6000 passes content on for
                // verification, 6004 does nothing more, and any other code falls back to the
                // normal login screen.
                override fun onResult(code: Int, content: String?, operator: String?) {
                    callback.hideLoading()
                    ILog.p("JLoginPresenter toLogin code " + code + " \n\noperator " + operator)
                    if (code == 6002){
                        callback.cancelLogin()

                    }else if (code == 6000) {
                        callback.toVerifyToken(content)
                    } else if (code != 6004) {
                        if (code == 2005) {
                            ToastHelper.showToast("请求超时！")
                        }
                        // Finishes the top activity only when it is a UserLoginActivity, before
                        // the fallback login is requested.
                        if (AppManager.getAppManager().currentActivity() != null && AppManager.getAppManager().currentActivity() is UserLoginActivity) {
                            AppManager.getAppManager().currentActivity().finish()
                        }
                        // The numeric code becomes the error string, e.g. 2005 gives "2005".
                        callback.toLogin(code.toString()+"")
                    }
                }


            })
        }
    }


    /**
     * Contract the host screen implements; gainActivity() must return a live Activity because the
     * UI setup dereferences it with !!.
     */
    interface CallBack{

        fun gainActivity() : Activity

        fun checkVerifyEnable(enable : Boolean, showUnableTip: Boolean)

        fun showWaitting()

        fun toVerifyToken(token : String?)

        fun jGAuthOnShow()

        fun hideLoading()

        fun cancelLogin()

        fun toLogin(errorCode : String)

        /**
         * Request code passed to PermissionUtil by judgePermission().
         */
        fun gainReadJGLoginRequestCode():Int
    }

    private fun showUiConfig() {
        // Throws if called before start() has stored the callback.
        val activity = callback?.gainActivity()!!
        val displayMetrics = activity.resources.displayMetrics
        // Overwrites the resources' metrics with the default display's real metrics.
        callback?.gainActivity()!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Height in inches. Example: 2340 px at 400 ydpi gives 5.85, squared 34.2225, so the
        // number field offset is (10.22 × 34.2225).toInt() = 349 and the login button offset is
        // (34.2225 × 12).toInt() = 410.
        val screenHeight = displayMetrics.heightPixels / displayMetrics.ydpi
        val screenHeightSquare = Math.pow(screenHeight.toDouble(), 2.0)
        ILog.p("screenHeight " + screenHeightSquare + " displayMetrics " + displayMetrics.heightPixels +" ydpi "+ displayMetrics.ydpi)

        // 底部控件布局
        val bottomScreenHeight = AppUtils.dip2px(
            LocationApplication.getContext(),
            260F
        );
        val span_str = "请阅读并勾选服务条款及协议政策"
        // Handed to enableHintToast below together with the privacy text settings.
        val toast = Toast.makeText(LocationApplication.getContext(),span_str,Toast.LENGTH_SHORT)


        val builder: JVerifyUIConfig.Builder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                JVerifyUIConfig.Builder()
            } else {
                TODO("VERSION.SDK_INT < M")
            }
        val mActivityUpXml = builder.setStatusBarHidden(true)
            .setVirtualButtonHidden(true)
            .setAuthBGImgPath("login_bg")
            .setVirtualButtonTransparent(true)
            .setPrivacyState(false)
            .setPrivacyNameAndUrlBeanList(gainPrivacyBeanList())
            .setPrivacyText("我已阅读并同意", "并使用本机号码登录")
            .setPrivacyCheckboxSize(18)
            .setNavHidden(true)
            .setLogoHidden(true)
            .setPrivacyTextCenterGravity(false)
            .setAppPrivacyColor(0xFF797979.toInt(),0xFF7CD000.toInt())
            .setUncheckedImgPath("icon_unchecked")
            .setCheckedImgPath("icon_checked")
            .setPrivacyCheckboxHidden(false)
            .setPrivacyTextSize(13)
            .setNumberColor(LocationApplication.getContext().getColor(R.color.color_36))
            .setNumberTextBold(true)
            .setNumberSize(22)
            .setSloganHidden(false)
            .setSloganBottomOffsetY(10)
            .setLogBtnText("本机号码一键登录")
            .setLogBtnImgPath("shape_login")
            .enableHintToast(true,toast)
            .setPrivacyOffsetY(30)
            .setNumFieldOffsetY((10.22F * screenHeightSquare).toInt())
            .setLogBtnOffsetY((screenHeightSquare * 12.0F).toInt())
            .setPrivacyOffsetX(50)
        // Applied to the same builder after the chain, so it is still part of the built config.
        mActivityUpXml.setStatusBarTransparent(true)

        // Inflated without a parent, so the layout's root params are dropped and replaced by those
        // set below.
        val navCustomView = LayoutInflater.from(LocationApplication.getContext()).inflate(R.layout.layout_one_keylogin_up,null)

        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        // Places the custom header 155dp below the top, centered horizontally.
        params.topMargin = AppUtils.dip2px(LocationApplication.getContext(),155F)
        navCustomView.layoutParams = params

        /**
         * 设置授权页面上建的自定义view
         */
        mActivityUpXml.addCustomView(navCustomView,false,null)

        /**
         * 设置底部其他登录方式
         */
        val logotherParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // Anchors the text 250dp above the bottom edge.
        logotherParams.bottomMargin = AppUtils.dip2px(LocationApplication.getContext(),250F)
        logotherParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        logotherParams.addRule(RelativeLayout.CENTER_HORIZONTAL)

        val logoTv = TextView(LocationApplication.getContext())
        logoTv.text = "其他手机号登录 >"
        logoTv.setTextColor(Color.parseColor("#7f7f7f"))
        logoTv.layoutParams = logotherParams
        mActivityUpXml.addCustomView(logoTv,false,object : JVerifyUIClickCallback {
            override fun onClicked(context: Context?, view: View?) {
                // Opens the normal login screen with an empty code, unlike the failure path, which
                // passes the SDK code.
                callback?.toLogin("")
            }
        })

        // Builds the configuration and hands it to JLoginUtil; start() calls oneKeyLogin only
        // after this returns.
        JLoginUtil.INSTANCE.setCustomUi(mActivityUpXml.build())

    }

    /**
     * Two entries. Each joins a shared base address with a constant from Urls, and its third
     * argument is the separator text placed after that entry's name.
     */
    private fun gainPrivacyBeanList(): List<PrivacyBean>{
        val privacyList = ArrayList<PrivacyBean>()
        val passengerProtocol : String = "https://adminapi.app.example/rest/manager" + Urls.URL_PROTOCOL_PASSENGER.toString()
        val passengerSecret : String = "https://adminapi.app.example/rest/manager" + Urls.URL_SECRET_PASSENGER.toString()
        privacyList.add(PrivacyBean("《用户协议》",passengerProtocol,"、"))
        privacyList.add(PrivacyBean("《用户隐私政策》",passengerSecret,"和"))
        return privacyList
    }

    /**
     * Returns true without checking when start() has not yet set a callback; otherwise delegates
     * to PermissionUtil with the host activity and its request code.
     */
    fun judgePermission() : Boolean{
        return if (callback != null) {
            PermissionUtil().checkJGPermission(callback!!.gainActivity(),callback!!.gainReadJGLoginRequestCode()
            )
        } else true
    }

}
