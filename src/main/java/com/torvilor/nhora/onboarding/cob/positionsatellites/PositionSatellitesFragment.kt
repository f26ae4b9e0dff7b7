/*
 * Shows the screen that guides the user to place satellites, with ripple animations around the
 * router and two satellites. Binding hands the view model to the layout and starts the ripples.
 * start forwards to the view model, and the help action opens a dialog with a fixed heading and
 * text.
 */
package com.torvilor.nhora.onboarding.cob.positionsatellites

import androidx.fragment.app.viewModels

import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentPositionSatellitesBinding
import com.torvilor.nhora.onboarding.cob.help.HelpDialog

import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class PositionSatellitesFragment : Hilt_PositionSatellitesFragment<PositionSatellitesViewModel, FragmentPositionSatellitesBinding>() {

    /**
     * Scoped to this fragment by viewModels, so it survives configuration changes; newViewModel
     * exposes it to the base class.
     */
    private val viewModelLazy by viewModels<PositionSatellitesViewModel>()

    override val newViewModel: PositionSatellitesViewModel get() = viewModelLazy

    override val layoutId: Int get() {
        return R.layout.fragment_position_satellites
    }

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel

        startRippleAnimation()
    }

    override fun start() {
        super.start()
        viewModel.start()
    }

    /**
     * Starts the ripple on each of the three ripple views; called from bind, so it runs each time
     * the binding is set up.
     */
    fun startRippleAnimation() {
        binding.routerRipple.startRippleAnimation()
        binding.firstSatelliteRipple.startRippleAnimation()
        binding.secondSatelliteRipple.startRippleAnimation()
    }

    /**
     * Shows the dialog on the parent fragment manager, not the child one.
     */
    override fun onHelpPressed() {
        HelpDialog.newInstance(
            R.string.orbi_place_satellites_help_heading,
            R.string.orbi_place_satellites_text
        ).show(parentFragmentManager, "")
    }
}
