/*
 * Shows the prompt that confirms cancelling Armor auto-renew and connects it to its view model.
 * When the view is created it tracks a start event tagged with the contract's auto-renew state. It
 * then observes two view-model flags: one shows a progress dialog and calls the auto-renew API,
 * and the other shows a retry alert. The screen is kept on from start until the view is destroyed.
 */
package com.torvilor.nhora.arincentive

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentArCancellationConfirmationBinding
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.armor.getArmorContract
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class ArmorARCancellationConfirmationFragment :
    Hilt_ArmorARCancellationConfirmationFragment<ArmorARCancellationConfirmationViewModel, FragmentArCancellationConfirmationBinding>() {

    companion object {
        private const val CLASS_NAME = "ArmorARCancellationConfirmationFragment"
    }

    override val newViewModel: ArmorARCancellationConfirmationViewModel by viewModels()

    override val layoutId: Int
        get() = R.layout.fragment_ar_cancellation_confirmation

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
        // Tying the binding to the view lifecycle lets layout expressions update from LiveData
        // while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val armorContract = getArmorContract(viewModel.routerStatusModel)
        // Maps the contract to "ARon" or "ARoff" by its auto-renew flag, and the event reports
        // "N/A" when no contract is found.
        val armorState = armorContract?.let {
            if (it.isAutoRenew) "ARon" else "ARoff"
        }?: "N/A"

        AnalyticsImpl.instance.track(
            ArmorARIncentiveEvent(
                "Screen_ARArmorOfferCancelPrompt",
                "started",
                armorState,
                viewModel.routerStatusModel.getSerialNumber(),
                null,
                null
            )
        )

        //Observer for call AutoRenew api
        viewModel.callAutoRenewApi.observe(viewLifecycleOwner) {
            // Only true starts the call, and false values are ignored. The progress dialog is
            // shown first so that it is visible while the request runs.
            if (it) {
                NtgrLog.log(CLASS_NAME, "callAutoRenewApi.observe")

                newViewModel.navController.showProgressDialog(
                    requireActivity(),
                    resources.getString(R.string.please_wait)
                )

                viewModel.callAutoRenewAPI()
            }
        }

        //Observer for show API call fail error
        viewModel.showApiCallErrorPopup.observe(viewLifecycleOwner) {
            // As above, only true shows the alert.
            if (it) {
                NtgrLog.log(CLASS_NAME, "showApiCallErrorPopup.observe")
                viewModel.navController.showAlertDialog(
                    requireActivity(),
                    resources.getString(R.string.try_again_msg)
                )
            }
        }
    }

    override fun start() {
        super.start()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        viewModel.start()
    }

    override fun onDestroyView() {
        // Cleared before super so the flag set in start does not outlive this screen's view.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }
}
