package com.torvilor.nhora.ui.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager for lists whose data can change while a layout pass runs: a pass that finds
 * the adapter's positions out of step with the list is logged and skipped; the next pass lays
 * the list out from the current data.
 */
class WrapContentLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            com.torvilor.logging.NtgrLog.log("WrapContentLinearLayoutManager", "onLayoutChildren: ${e.message}")
        }
    }
}
