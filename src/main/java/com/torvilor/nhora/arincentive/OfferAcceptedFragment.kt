/*
 * Shows the screen confirming that the offer was accepted, links its layout to
 * OfferAcceptedViewModel, blocks back navigation and records a "started" analytics event each time
 * the view is created. bind hands the layout the view model and the view's lifecycle owner, and
 * setup asks the view model to load the description data. The screen can only be left through the
 * Continue button, which the view model handles.
 */
package com.torvilor.nhora.arincentive

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentOfferAcceptedBinding
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.armor.getArmorContract
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import androidx.activity.OnBackPressedCallback

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class OfferAcceptedFragment : Hilt_OfferAcceptedFragment<OfferAcceptedViewModel, FragmentOfferAcceptedBinding>() {

    override val newViewModel: OfferAcceptedViewModel by viewModels()

    override val layoutId: Int get() {
        return R.layout.fragment_offer_accepted
    }

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not observe the
        // state, so the description posted later by the view model would never appear.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun setup() {
        super.setup()
        viewModel.setup()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is enabled from the start and its handler only logs, so it consumes every
        // back press and nothing navigates away.
        val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                // Back press is blocked; the user has to use the Continue CTA.

                NtgrLog.log(
                    TAG, "handleOnBackPressed: Not navigating back as " + "user needs to click on Continue CTA."
                )
            }
        }

        // Binding the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view registers one fresh callback.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, onBackPressedCallback
        )


        val contract = viewModel.routerStatusModel.getArmorContract()
        // A contract with auto-renew on reports "ARon", one with it off reports "ARoff", and no
        // contract at all reports "N/A".
        val userType = if (contract != null) {
            if (contract.isAutoRenew) "ARon" else "ARoff"
        } else {
            "N/A"
        }
        AnalyticsImpl.instance.track(
            ArmorARIncentiveEvent(
                name = "Screen_ARArmorOfferAcceptPrompt",
                result = "started",
                response = userType,
                serialNumber = viewModel.routerStatusModel.serialNumber, type = null, reason = null
            )
        )
    }

    companion object {
        private const val TAG = "OfferAcceptedFragment"
    }
}
