/*
 * Shows a lightly dimmed, transparent dialog placed over an anchor view to offer a paste action.
 * In onStart, the anchor's window coordinates set the dialog window's position. Tapping the text
 * item calls onPasteClick, if one is set, and then closes the dialog.
 */
package com.soldebex.app.user.util.vcedittext

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.soldebex.app.user.R

class PasteDialog(context: Context, private val view: View) : Dialog(context) {
    var onPasteClick: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_paste)
    }

    override fun onStart() {
        super.onStart()
        val pos = IntArray(2)
        view.getLocationInWindow(pos)
        // Anchor the dialog at the view's left edge, over the lower part of the view
        window?.let {
            it.setDimAmount(0.2f)
            val params = it.attributes
            params.x = pos[0]
            // For example, an anchor at y 300 with height 100 puts the dialog's top at 365.
            params.y = pos[1] + (view.height * 0.65).toInt()
            it.attributes = params
            it.setGravity(Gravity.TOP or Gravity.START)
            it.decorView.setBackgroundColor(
                ContextCompat.getColor(
                    it.decorView.context,
                    android.R.color.transparent
                )
            )
            it.decorView.setPadding(0, 0, 0, 0)
        }
        // Setting the listener replaces any earlier one, so showing the dialog again does not
        // stack handlers.
        findViewById<TextView>(R.id.text).setOnClickListener {
            onPasteClick?.invoke()
            dismiss()
        }
    }

}
