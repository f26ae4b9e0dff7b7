// Stand-in for the one view extension of the getbouncer scan UI library (not served on Maven Central) that this app calls.
package com.getbouncer.scan.ui.util

import android.view.View

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
