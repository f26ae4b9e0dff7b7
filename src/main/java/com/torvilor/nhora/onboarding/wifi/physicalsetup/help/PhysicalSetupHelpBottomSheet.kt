/*
 * Shows a bottom sheet of help options whose title and list come from a view model built from the
 * fragment's arguments. onCreateView fills the title and the list, and the close text dismisses
 * the sheet. onStart then expands the sheet when the arguments ask for full height. The adapter
 * calls back into this fragment: any option tap closes the sheet, and "report an issue" sends the
 * report before closing it.
 */
package com.torvilor.nhora.onboarding.wifi.physicalsetup.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torvilor.netgearup.core.callback_interfaces.HelpOptionsCallback
import com.torvilor.netgearup.core.view.adapter.HelpOptionsAdapter
import com.torvilor.netgearup.databinding.LayoutBottomsheetHelpOptionsBinding
import com.torvilor.nhora.onboarding.wifi.physicalsetup.BaseWiFiPhysicalSetupFragment

/**
 * Help of the physical setup screens: a bottom sheet with the header and the help options its
 * arguments carry (keys of [BaseWiFiPhysicalSetupFragment]), read through
 * [PhysicalSetupHelpBottomSheetViewModel]; "report an issue" sends a report. Opens expanded when
 * the arguments ask for the full height.
 */
class PhysicalSetupHelpBottomSheet : BottomSheetDialogFragment(), HelpOptionsCallback {

    /**
     * Lazy, so the activity and arguments are read at first use in onCreateView, after the
     * fragment is attached; the view model gets null for the application if the activity is gone.
     */
    private val viewModel by lazy { PhysicalSetupHelpBottomSheetViewModel(activity?.application, arguments) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LayoutBottomsheetHelpOptionsBinding.inflate(inflater, container, false)
        binding.tvHelpOptionsTitle.text = viewModel.tvHelpOptionsTitle
        binding.rvHelpOptions.layoutManager = LinearLayoutManager(requireContext())
        // Passing this as the callback routes list taps to onHelpOptionCTAClicked and
        // onHelpOptionReportAnIssueCTAClicked below.
        binding.rvHelpOptions.adapter = HelpOptionsAdapter(requireContext(), viewModel.helpOptionsList, true, this)
        binding.tvHelpOptionsClose.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Comparing with true means missing arguments or a missing key keep the sheet's default
        // state instead of expanding it.
        if (arguments?.getBoolean(BaseWiFiPhysicalSetupFragment.FULL_HEIGHT) == true) {
            (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * The position is ignored, so every option only closes the sheet.
     */
    override fun onHelpOptionCTAClicked(position: Int) {
        dismiss()
    }

    override fun onHelpOptionReportAnIssueCTAClicked() {
        // The report is sent first so it still has the view model before the sheet goes away.
        viewModel.sendInstaBugReport()
        dismiss()
    }
}
