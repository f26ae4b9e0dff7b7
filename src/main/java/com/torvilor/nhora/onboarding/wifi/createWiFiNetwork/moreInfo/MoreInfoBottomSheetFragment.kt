/*
 * Shows a bottom sheet that lists the create-network description strings and closes when its view
 * model signals dismissal. The view model is built lazily through a factory that gives it a
 * resource provider on the application context, and onViewCreated hands its list to the row
 * adapter. onCreateDialog makes the window background transparent and sets a show listener that
 * sizes the sheet. With a true "fullHeight" argument, the sheet's height becomes the screen height
 * minus the theme's action bar size; otherwise it simply opens expanded.
 */
package com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.moreInfo

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torvilor.nhora.core.BaseViewModelFactory
import com.torvilor.nhora.ui.util.AndroidResourceProvider
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.BottomsheetMoreInfoBinding

class MoreInfoBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var binding: BottomsheetMoreInfoBinding
    /**
     * Being lazy, requireContext runs only on first access, in onViewCreated after attach. The
     * provider is scoped to this fragment, so the factory lambda runs only when no instance exists
     * yet.
     */
    private val viewModel by lazy {
        val vmFactory = BaseViewModelFactory {
            val applicationContext = requireContext().applicationContext
            MoreInfoBottomSheetViewModel(
                AndroidResourceProvider(applicationContext)
            )
        }
        ViewModelProvider(this, vmFactory).get(MoreInfoBottomSheetViewModel::class.java)
    }

    override fun getTheme(): Int = R.style.BottomSheetDialog
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.bottomsheet_more_info, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // The list is read once here, so the adapter keeps that snapshot.
        binding.rvMoreInfo.adapter = MoreInfoBottomSheetListAdapter(viewModel.moreInfoList)

        // Any emitted value dismisses, even false; the observer is tied to the view's lifecycle.
        viewModel.dismissDialog.observe(this.viewLifecycleOwner) {
            dismiss()
        }
        // Setting the background in code replaces whatever the layout set on the button.
        context?.let {
            binding.okBtn.background = ContextCompat.getDrawable(it, R.drawable.button_background)
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window lets only the sheet's own drawable show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        // Sizing waits until the dialog is shown, when the sheet view can be found.
        dialog.setOnShowListener {
            setupHeight(it as BottomSheetDialog)
        }
        return dialog
    }

    private fun setupHeight(dialog: BottomSheetDialog) {
        // If the sheet view is missing or not a FrameLayout, sizing is skipped and the default
        // behaviour stays.
        val sheetView =
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout
                ?: return
        val behaviour = BottomSheetBehavior.from(sheetView)
        val sheetLayoutParams = sheetView.layoutParams
        // Missing arguments or a missing key give false, which takes the expanded branch.
        if (arguments?.getBoolean("fullHeight") == true) {
            // For example, a 2000 px screen and a 168 px action bar give a 1832 px sheet.
            sheetLayoutParams.height = getWindowHeight() - getToolBarHeight()
            sheetView.layoutParams = sheetLayoutParams
            // Making the peek height equal the full height makes the sheet open at full height.
            behaviour.peekHeight = sheetLayoutParams.height
        } else {
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Reads actionBarSize from the theme in pixels; returns 0 when there is no context.
     */
    private fun getToolBarHeight(): Int {
        var height = 0
        context?.let {
            val attrs = intArrayOf(com.google.android.material.R.attr.actionBarSize)
            val ta = it.obtainStyledAttributes(attrs)
            height = ta.getDimensionPixelSize(0, -1)
            ta.recycle()
        }
        return height
    }

    /**
     * Returns 0 when the fragment has no activity.
     */
    private fun getWindowHeight(): Int {
        activity?.resources?.displayMetrics?.heightPixels?.let { return it }
        return 0
    }
}
