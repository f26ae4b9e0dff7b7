/*
 * Sets up a bottom sheet dialog fragment whose dialog has a transparent window background and
 * ignores outside touches. Once shown, the sheet either fills the display height minus the action
 * bar size, chosen by the "fullHeight" argument, or opens fully expanded.
 */
package com.torvilor.nhora.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.instabug.all.R

open class BaseHelpBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val currentDialog = super.onCreateDialog(savedInstanceState)
        currentDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        currentDialog.setCanceledOnTouchOutside(false)

        // Sizing waits until the dialog is shown, when the sheet container view can be looked up.
        currentDialog.setOnShowListener {
            val dialog = it as BottomSheetDialog
            setupHeight(dialog)
        }
        return currentDialog
    }

    private fun setupHeight(dialog: BottomSheetDialog) {
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            // Missing arguments or a missing key read as false, so the sheet just expands.
            val fullHeight = arguments?.getBoolean("fullHeight") == true
            if (fullHeight) {
                val layoutParams = bottomSheet.layoutParams
                // For example, a 2000px display with a 168px action bar gives 1832px for both
                // height and peek height.
                val windowHeight = getWindowHeight() - getToolBarHeight()
                layoutParams.height = windowHeight
                bottomSheet.layoutParams = layoutParams
                behavior.peekHeight = windowHeight
            } else {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun getToolBarHeight(): Int {
        // The attributes are recycled in finally even when the value is returned, and a null
        // context gives 0.
        context?.obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))?.run {
            try {
                return getDimensionPixelSize(0, -1)
            } finally {
                recycle()
            }
        }
        return 0
    }

    private fun getWindowHeight(): Int {
        return activity?.resources?.displayMetrics?.heightPixels ?: 0
    }

    override fun getTheme(): Int {
        return com.torvilor.netgearup.R.style.BottomSheetDialog
    }

}
