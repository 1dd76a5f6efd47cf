/*
 * A numeric EditText capped at six characters whose own text is painted transparent, so onDraw
 * draws six boxes with the digits instead. Every text change reaches the listener through
 * onTextChanged, which also redraws. pasteCode writes into the same text, so pasted digits take
 * the same path as typed ones.
 */
package com.soldebex.app.user.util.vcedittext

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Verification-code field drawn as one box per digit. Typing fills the boxes from the left; when
 * the last box is filled the listener gets textCompleted. A long press offers to paste the digits
 * of the clipboard.
 */
class SeparatedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface TextChangedListener {
        fun textChanged(text: CharSequence)
        fun textCompleted(text: CharSequence)
    }

    private var textChangedListener: TextChangedListener? = null
    private var showCursor = true
    /**
     * The length filter, the box count in onDraw, the completion check and the paste trim all use
     * this value, so they stay in step.
     */
    private val maxCount = 6
    private val density = resources.displayMetrics.density
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * density
    }
    private val digitPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#333333")
        textAlign = Paint.Align.CENTER
    }

    init {
        filters = arrayOf(InputFilter.LengthFilter(maxCount))
        inputType = InputType.TYPE_CLASS_NUMBER
        isCursorVisible = false
        isLongClickable = true
        background = null
        // The real text is invisible; only what onDraw paints is seen.
        setTextColor(Color.TRANSPARENT)
        setOnLongClickListener {
            PasteDialog(context, this).apply { onPasteClick = { pasteCode() } }.show()
            true
        }
    }

    fun setShowCursor(show: Boolean) {
        showCursor = show
        invalidate()
    }

    fun setTextChangedListener(listener: TextChangedListener?) {
        textChangedListener = listener
    }

    fun clearText() {
        setText("")
    }

    private fun pasteCode() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip ?: return
        if (clip.itemCount == 0) return
        // Keeps only the digits of the first clip item, up to six: a clip of "Code: 12-34-56-78"
        // becomes "123456".
        val digits = clip.getItemAt(0).coerceToText(context).filter { it.isDigit() }.take(maxCount)
        setText(digits)
        // Puts the caret after the pasted digits so that further typing appends.
        setSelection(digits.length)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Called from the superclass constructor too, before this class has its listener.
        val listener = textChangedListener ?: return
        val value = text ?: ""
        listener.textChanged(value)
        // textCompleted comes after textChanged in the same call, each time the length reaches
        // six.
        if (value.length == maxCount) {
            listener.textCompleted(value)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val gap = 8 * density
        // Box width is what is left of the content width after five 8 dp gaps: with 300 px of
        // content and density 2, (300 - 5 × 16) / 6 ≈ 36.7 px.
        val box = (width - paddingLeft - paddingRight - gap * (maxCount - 1)) / maxCount
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val code = text?.toString() ?: ""
        digitPaint.textSize = (bottom - top) * 0.5f
        for (i in 0 until maxCount) {
            val left = paddingLeft + i * (box + gap)
            boxPaint.color = (i < code.length).matchValue(Color.parseColor("#333333"), Color.parseColor("#CCCCCC"))
            canvas.drawRect(left, top, left + box, bottom, boxPaint)
            if (i < code.length) {
                // The baseline is the vertical centre plus a third of the text size, which sets
                // the digit roughly in the middle of the box.
                canvas.drawText(code[i].toString(), left + box / 2, (top + bottom) / 2 + digitPaint.textSize / 3, digitPaint)
            } else if (i == code.length && showCursor && isFocused) {
                // The cursor is a vertical line in the first empty box, drawn with the digit paint
                // and inset a quarter of the box width from top and bottom. None is drawn once all
                // six boxes are filled or while the field lacks focus.
                canvas.drawLine(left + box / 2, top + box / 4, left + box / 2, bottom - box / 4, digitPaint)
            }
        }
    }
}
