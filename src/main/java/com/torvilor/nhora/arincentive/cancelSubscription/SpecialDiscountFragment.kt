/*
 * Shows the special discount offer screen and turns one-shot flags from its view model into UI
 * work. Two flags each open a "please wait" dialog and then start an API call, one for auto-renew
 * and one for the renew discount. A third flag shows a retry alert. When the view is created, the
 * fragment also logs an analytics event that records the contract's auto-renew state.
 */
package com.torvilor.nhora.arincentive.cancelSubscription

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentSpecialDiscountBinding
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.arincentive.ArmorARIncentiveEvent
import com.torvilor.nhora.armor.getArmorContract
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class SpecialDiscountFragment : Hilt_SpecialDiscountFragment<SpecialDiscountViewModel, FragmentSpecialDiscountBinding>() {

    override val newViewModel: SpecialDiscountViewModel by viewModels()

    override fun bind() {
        super.bind()
        // The binding gets the view model and the view's lifecycle owner, so layout expressions
        // update only while the view is alive.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        setObservers()
    }

    private fun setObservers() {
        // Each observer sets its flag back to false before it acts. A later re-delivery of the
        // value then does not show the dialog or repeat the call. The false value it causes is
        // ignored by the if check.
        viewModel.showProgressDialogForAutoRenew.observe(viewLifecycleOwner) { shouldStart ->
            if(shouldStart) {
                viewModel.showProgressDialogForAutoRenew.value = false
                NtgrLog.log(Companion.TAG, "showProgressDialogForAutoRenew.observe")
                newViewModel.navController.showProgressDialog(requireActivity(), resources.getString(R.string.please_wait))
                // The dialog opens before the call, so the view model is left to dismiss it when
                // the call ends.
                viewModel.callAutoRenewAPI(getArmorContract(viewModel.routerStatusModel))
            }
        }
        viewModel.showProgressDialogForAutoRenewDiscount.observe(viewLifecycleOwner) { shouldStart ->
            if(shouldStart) {
                viewModel.showProgressDialogForAutoRenewDiscount.value = false
                NtgrLog.log(Companion.TAG, "showProgressDialogForAutoRenewDiscount.observe")
                newViewModel.navController.showProgressDialog(requireActivity(), resources.getString(R.string.please_wait))
                viewModel.callRenewDiscountAPI()
            }
        }
        viewModel.showApiCallErrorPopup.observe(viewLifecycleOwner) { shouldStart ->
            if(shouldStart) {
                viewModel.showApiCallErrorPopup.value = false
                NtgrLog.log(Companion.TAG, "showApiCallErrorPopup.observe")
                viewModel.navController.showAlertDialog(requireActivity(), resources.getString(R.string.try_again_msg))
            }
        }
    }
    override val layoutId: Int
        get() = R.layout.fragment_special_discount

    override fun setup() {
        super.setup()
        viewModel.setup()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // "ARon" or "ARoff" follows the contract's auto-renew setting, and "N/A" is used when
        // there is no contract.
        val auto_renwal = getArmorContract(viewModel.routerStatusModel)?.let {
            if (it.isAutoRenew) "ARon" else "ARoff"
        } ?: "N/A"

        // The event is sent on each view creation, so it can be sent again when the fragment's
        // view is recreated.
        AnalyticsImpl.instance.track(
            ArmorARIncentiveEvent(
                "Screen_ARArmorOffer",
                "started",
                auto_renwal,
                viewModel.routerStatusModel.getSerialNumber(),
                null,
                null
            )
        )
    }
    companion object {
        private const val TAG = "SpecialDiscountFragment"
    }
}
