package com.torvilor.nhora.nplus.onboarding.learnmore

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/**
 * Shows an old price crossed out: the text as it is, with the cut drawable stretched over it,
 * [padding] pixels wider on each side.
 */
class DiagonalCutPriceSpan(private val cutDrawable: Drawable?, private val padding: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            paint.getFontMetricsInt(fm)
        }
        return Math.round(paint.measureText(text, start, end)) + 2 * padding
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = paint.measureText(text, start, end)
        canvas.drawText(text ?: "", start, end, x + padding, y.toFloat(), paint)
        cutDrawable?.let {
            it.setBounds(x.toInt(), top, (x + width + 2 * padding).toInt(), bottom)
            it.draw(canvas)
        }
    }
}
