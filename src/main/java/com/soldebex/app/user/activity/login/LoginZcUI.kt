/*
 * Shows the login screen's agreement row: a checkbox plus user-agreement and privacy-policy links,
 * inflated from one layout. All three constructors inflate that same layout, so findViewById in
 * checkYes and setListener finds the child views. setListener reports checkbox taps to the
 * Listener and opens either document in CommonWebActivity.
 */
package com.soldebex.app.user.activity.login

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout

import com.soldebex.app.user.R
import com.soldebex.app.user.activity.person.CommonWebActivity


class LoginZcUI : RelativeLayout {
    interface Listener{
        fun changeCheck(checked:Boolean)
    }
    constructor(context: Context) : super(context) { init(context) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init(context)}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){ init(context) }

    /**
     * Inflated with a null parent, so the layout root's own layout params are dropped and addView
     * applies default ones.
     */
    private fun init(context: Context) {
        addView(LayoutInflater.from(context).inflate(R.layout.layout_login_read,null))
    }

    /**
     * Checking it this way does not fire the click listener, so Listener.changeCheck is not
     * called.
     */
    fun checkYes() {
        findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
    }

    /**
     * Returns this so it can be chained after construction. Calling it again replaces all three
     * click handlers.
     */
    fun setListener(listener: Listener):LoginZcUI{
        findViewById<CheckBox>(R.id.cb_agreement).setOnClickListener {
            // The click has already toggled the box, so isChecked here is the new state.
            val user_read = it as CheckBox
            listener.changeCheck(user_read.isChecked)
        }
        findViewById<View>(R.id.text_user_agreement).setOnClickListener {
            val s = resources.getString(R.string.setting_member)
            toWebPage("https://adminapi.ridehail.example/rest/manager/share/userLoginProtocolPassenger",s)
        }
        findViewById<View>(R.id.text_user_privacy_policy).setOnClickListener {
            toWebPage("https://adminapi.ridehail.example/rest/manager/share/userLoginSecretPassenger","隐私政策")
        }
        return this

    }
    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context is not an
     * Activity.
     */
    private fun toWebPage(url: String, title: String) {
        context.startActivity(Intent(context, CommonWebActivity::class.java)
            .putExtra("web_title", title)
            .putExtra("web_url", url)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

}
