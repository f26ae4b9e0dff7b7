/*
 * Bottom sheet dialog base that stretches the sheet to the window height and hides the sheet
 * instead of letting it rest partly open. Subclasses call setupFullHeight once the dialog exists.
 * That call resizes the sheet container, sets the peek height and adds a callback. The callback
 * compares successive drag offsets to record whether the last drag went downward. It then hides
 * the sheet when it settles after such a drag or whenever it collapses.
 */
package com.torvilor.nhora.onboarding.cob.help

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torvilor.netgearup.R

@StabilityInferred(parameters = 0)
open class FullScreenBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * True when the latest onSlide offset was lower than the one before it, that is, when the
     * sheet was moving down.
     */
    private var isSlideDown = false

    /**
     * Starts at -1, the lowest offset the behavior reports, so the first onSlide can never count
     * as a downward drag.
     */
    private var preSlideOffset = -1.0f


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Cleared on each new view so a downward flag left from an earlier sheet cannot hide this
        // one.
        isSlideDown = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    /**
     * Needs the dialog's design_bottom_sheet container; with a window height of 0 the sheet gets
     * zero height and zero peek.
     */
    fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        val layout: FrameLayout? = bottomSheetDialog
            .findViewById(com.instabug.all.R.id.design_bottom_sheet)
        val params = layout?.layoutParams
        val windowHeight = getWindowHeight()
        if (params != null) {
            params.height = windowHeight
        }
        layout?.layoutParams = params

        // With the peek height equal to the window height, the sheet opens at full height rather
        // than a partial peek.
        val behavior = BottomSheetBehavior.from(layout!!)
        //Set Bottom sheet peek height to the full window height
        behavior.peekHeight = windowHeight
        setStateChangedListener(behavior)
    }


    fun getWindowHeight(): Int {
        // Calculate window height for fullscreen use
        val displayMetrics: DisplayMetrics? = activity?.resources?.displayMetrics
        // Returns 0 when the fragment has no activity.
        return displayMetrics?.heightPixels ?: 0
    }

    private fun setStateChangedListener(behavior: BottomSheetBehavior<FrameLayout>) {

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                //Called when the bottom sheet is being dragged.
                isSlideDown = slideOffset < preSlideOffset
                preSlideOffset = slideOffset
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    //Hide the sheet when it settles after a downward drag.
                    BottomSheetBehavior.STATE_SETTLING ->
                        if (isSlideDown) {
                            // Hiding the sheet lets BottomSheetDialog dismiss itself, the default
                            // for a hideable sheet.
                            behavior.state = BottomSheetBehavior.STATE_HIDDEN
                        }

                    //The sheet never rests collapsed; hide it instead.
                    BottomSheetBehavior.STATE_COLLAPSED ->
                        behavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        })
    }

}
