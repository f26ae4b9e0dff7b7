/*
 * Hosts the screen built from the fragment_led_solid_white layout. Hilt supplies its view model,
 * and bind() puts that view model into the layout's data binding. A help press is logged and
 * passed to the view model, which routes to troubleshooting tips.
 */
package com.torvilor.nhora.dashboard.addSatellite.ledSolidWhite

import androidx.fragment.app.viewModels

import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.databinding.FragmentLedSolidWhiteBinding
import com.torvilor.nhora.util.tagName

import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class LedSolidWhiteFragment : Hilt_LedSolidWhiteFragment<LedSolidWhiteViewModel, FragmentLedSolidWhiteBinding>() {

    override val newViewModel: LedSolidWhiteViewModel by viewModels()

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
    }

    /**
     * Returns the same instance as newViewModel, so both base-class hooks act on one view model.
     */
    override val fragmentViewModel: LedSolidWhiteViewModel get() {
        return newViewModel
    }

    override fun onHelpPressed() {
        NtgrLogger.ntgrLog(tagName(), "onHelpPressed()")
        newViewModel.showTroubleshootingTips()
    }

    override val layoutId: Int get() {
        return R.layout.fragment_led_solid_white
    }
}
