@file:JvmName("ViewUtil")

package com.torvilor.nhora.ui.util

import android.view.View
import android.widget.TextView

/**
 * Sets the text and makes the view visible.
 */
fun TextView.makeVisibleText(text: String) {
    this.text = text
    visibility = View.VISIBLE
}
