/*
 * Clickable text span drawn in the given color without underline that passes a click to
 * onSafeClick only when defaultInterval milliseconds have passed since the last accepted click.
 */
package com.torvilor.nhora.ui.util

import android.os.SystemClock
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.annotation.ColorInt

abstract class SafeClickableSpan constructor(@ColorInt val color: Int, private var defaultInterval : Int = 1000) : ClickableSpan() {
    private var lastTimeClicked = 0L
    override fun onClick(view: View) {
        //prevent multiple click
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeClick(view)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.color = color
        textPaint.isUnderlineText = false
    }

    open fun onSafeClick(view: View) {}
}
