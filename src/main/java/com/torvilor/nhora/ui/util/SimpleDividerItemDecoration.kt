/*
 * Draws a drawable divider under each attached RecyclerView row, inset horizontally by the row's
 * padding plus a margin, with an option to leave out the divider under the last row.
 */
package com.torvilor.nhora.ui.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView item decoration - draws a divider below each item
 */
class SimpleDividerItemDecoration(
    private val mDivider: Drawable, private val margin: Float,
    private val shouldShowLastDivider: Boolean = true
) : RecyclerView.ItemDecoration() {

    /**
     * This constructor defaults shouldShowLastDivider to false, unlike the primary one, and throws
     * from the !! when the drawable cannot be loaded.
     */
    constructor(
        context: Context, @DrawableRes divider: Int, margin: Float = 0F,
        shouldShowLastDivider: Boolean = false
    ) :
            this(ContextCompat.getDrawable(context, divider)!!, margin, shouldShowLastDivider)

    /**
     * onDrawOver paints after the rows, so dividers are drawn on top of item content.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams

            // The Float margin is truncated, so 8.7 insets by 8 pixels on each side.
            val left = child.paddingLeft + margin.toInt()
            val right = child.width - child.paddingRight - margin.toInt()
            // With a child bottom of 200, a bottom margin of 8 and a divider height of 1, the
            // divider spans y 208..209.
            val top = child.bottom + params.bottomMargin
            val bottom = top + mDivider.intrinsicHeight
            // Only attached children are counted, so this skips the last visible row, which need
            // not be the adapter's last item.
            if (shouldShowLastDivider || i != parent.childCount - 1) {
                mDivider.setBounds(left, top, right, bottom)
                mDivider.draw(c)
            }
        }
    }
}
