/*
 * Shows the cancel-subscription decision screen and logs that it was opened. The fragment gets its
 * view model from Hilt through viewModels() and hands it to the data-binding layout in bind().
 * Once the view exists, it records a "started" analytics event whose status comes from the
 * router's armor contract. The button handlers live in the view model that the layout is bound to.
 */
package com.torvilor.nhora.arincentive.cancelSubscription

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentArmorArCancellationBinding
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.arincentive.ArmorARIncentiveEvent
import com.torvilor.nhora.armor.getArmorContract
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class ArmorARCancellationFragment :
    Hilt_ArmorARCancellationFragment<ArmorARCancellationViewModel, FragmentArmorArCancellationBinding>() {

    override val newViewModel: ArmorARCancellationViewModel by viewModels()
    val className = ArmorARCancellationFragment::class.simpleName

    override val layoutId: Int
        get() = R.layout.fragment_armor_ar_cancellation


    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
        // Setting the view lifecycle owner lets the layout observe the view model's LiveData state
        // only while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val armorContract = getArmorContract(viewModel.routerStatusModel)
        // With no armor contract the status stays "N/A". Otherwise auto-renew on gives "ARon" and
        // off gives "ARoff".
        var armorStatus = "N/A"
        if (armorContract != null) {
            armorStatus = if (armorContract.isAutoRenew) "ARon" else "ARoff"
        }

        AnalyticsImpl.instance.track(
            ArmorARIncentiveEvent(
                "Screen_ARArmorFlowDecision",
                "started",
                armorStatus,
                viewModel.routerStatusModel.serialNumber,
                null,
                null
            )
        )
    }
}
