/*
 * Base for bottom sheet dialogs that inflate a data-bound layout and can stretch to the full
 * window height. onCreateView binds the subclass's layout. setupFullHeight, given the created
 * dialog, sizes the sheet and attaches a state callback. That callback tracks slide direction in
 * onSlide and hides the sheet when it settles while moving down or when it collapses, so the sheet
 * never rests collapsed.
 */
package com.torvilor.nhora.core

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torvilor.netgearup.R

abstract class BaseBottomSheetDialogFragment<T : ViewModel, B : ViewDataBinding> : BottomSheetDialogFragment() {
    lateinit var binding: B
    /**
     * True when the latest onSlide offset was lower than the previous one, meaning the sheet is
     * moving down.
     */
    private var isSlideDown = false
    /**
     * Not assigned in this class; reading it before assignment throws.
     */
    lateinit var viewModel: T
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Starts at -1f, the lowest offset BottomSheetBehavior reports, so the first slide never
     * counts as downward.
     */
    private var preSlideOffset = -1f

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If bind returns null, binding stays unset and the run below throws
        // UninitializedPropertyAccessException.
        DataBindingUtil.bind<B>(inflater.inflate(getLayoutId(), container, false))?.also {
            binding = it
        }
        // Reset on each view creation; a stale true would make the next settling state hide the
        // sheet.
        isSlideDown = false
        binding.run {
            lifecycleOwner = viewLifecycleOwner
            executePendingBindings()
            return root
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.dialog)
    }

    /**
     * Sets the sheet container height and the peek height to the window height, so even the
     * collapsed position shows the full height. The design_bottom_sheet view must already exist in
     * the dialog, or the !! below throws.
     */
    fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val layoutParams: ViewGroup.LayoutParams? = bottomSheet?.layoutParams

        val windowHeight = getWindowHeight()
        if (layoutParams != null) {
            layoutParams.height = windowHeight
        }
        bottomSheet?.layoutParams = layoutParams

        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.peekHeight = windowHeight
        setStateChangedListener(behavior)
    }

    private fun getWindowHeight(): Int {
        // Calculate window height for fullscreen use
        val displayMetrics = activity?.resources?.displayMetrics
        // Falls back to 0 when the fragment is not attached to an activity, which gives the sheet
        // zero height.
        return displayMetrics?.heightPixels ?: 0
    }

    private fun setStateChangedListener(behavior: BottomSheetBehavior<FrameLayout>) {

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                    }

                    // Settling after a downward drag becomes hiding. For example, offsets 0.8 and
                    // then 0.5 set isSlideDown, so the sheet closes instead of snapping back.
                    BottomSheetBehavior.STATE_SETTLING -> if (isSlideDown) {
                        behavior.state = BottomSheetBehavior.STATE_HIDDEN
                    }

                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {}
                    BottomSheetBehavior.STATE_EXPANDED -> {}
                    // A collapsed sheet is never kept; it goes straight to hidden.
                    BottomSheetBehavior.STATE_COLLAPSED ->
                        behavior.state = BottomSheetBehavior.STATE_HIDDEN
                    else -> {}
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                isSlideDown = (slideOffset < preSlideOffset)
                preSlideOffset = slideOffset
            }
        })
    }
}
