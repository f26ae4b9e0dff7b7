/*
 * The view model drives the automatic connection: start begins it, and bind ties the layout to the
 * view model and listens for the setup-complete click. The waiting timer is cancelled when the
 * view goes, before the base class tears the view down.
 */
package com.torvilor.nhora.mhs

import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentMobileHotspotConnectionBinding
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Connects the phone to the mobile hotspot scanned before; once set up, its primary button opens
 * the dashboard.
 */
@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class MobileHotspotConnectionFragment : Hilt_MobileHotspotConnectionFragment<MobileHotspotConnectionViewModel, FragmentMobileHotspotConnectionBinding>() {

    override val newViewModel: MobileHotspotConnectionViewModel by viewModels()

    override val layoutId: Int
        get() = R.layout.fragment_mobile_hotspot_connection

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
        // Observed with the view's lifecycle, so the observer is dropped with the view. A false
        // value does nothing, and a host that is not MobileHotspotConnectionActivity is ignored.
        viewModel.setupCompleteClicked.observe(viewLifecycleOwner) {
            if (it) (activity as? MobileHotspotConnectionActivity)?.launchDashboard()
        }
    }

    override fun start() {
        super.start()
        viewModel.startAutoConnect()
    }

    override fun onDestroyView() {
        // Cancelled before super.onDestroyView so the timer does not keep running once the view is
        // gone.
        viewModel.cancelWaitingTimer()
        super.onDestroyView()
    }
}
