package com.torvilor.nhora.ui.util

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ScrollChildSwipeRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwipeRefreshLayout(
    context, attrs
) {
    var scrollUpChild: View? = null

    /* Uses the scroll-up child, when set, to decide whether a pull-to-refresh may start */
    override fun canChildScrollUp(): Boolean {
        // canScrollVertically(-1) is true until the child reaches its top, which blocks the pull
        // gesture. A null child falls back to the default check.
        return scrollUpChild?.canScrollVertically(-1) ?: super.canChildScrollUp()
    }
}
