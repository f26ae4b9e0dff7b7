/*
 * Shows the Wi-Fi setup form by binding it to a CustomizeViewModel and to the activity-wide
 * CustomizeShareViewModel. The fragment builds its own view model with the screen title added to
 * its arguments. It then observes the view model's state, so each new state updates the bound
 * layout and the SSID and password field errors together.
 */
package com.torvilor.nhora.onboarding.cob.customize

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.SetupWifiLayoutBinding
import com.torvilor.nhora.core.BaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.viewmodel.MutableCreationExtras

@AndroidEntryPoint(BaseViewBindingFragment::class)
@StabilityInferred(parameters = 0)
class CustomizeWifiFragment :
    Hilt_CustomizeWifiFragment<CustomizeViewModel, SetupWifiLayoutBinding>() {

    override val layoutId: Int
        get() = R.layout.setup_wifi_layout

    /**
     * The arguments Bundle is copied, so adding the title leaves the fragment's own arguments
     * unchanged; a missing arguments bundle becomes an empty one.
     */
    private val customizeViewModel: CustomizeViewModel by viewModels(
        extrasProducer = {
            // Hands the screen title to the view model's SavedStateHandle, beside the screen's own
            // arguments (its name, which its continue is dispatched from)
            MutableCreationExtras(defaultViewModelCreationExtras).apply {
                set(DEFAULT_ARGS_KEY, Bundle(arguments ?: Bundle()).apply { putString("title", getString(R.string.setup_wifi_network)) })
            }
        })

    /**
     * Scoped to the activity, so every fragment in the same activity gets this same instance and
     * its keyboard flag.
     */
    val sharedViewModel: CustomizeShareViewModel by activityViewModels()


    override val fragmentViewModel: CustomizeViewModel
        get() = customizeViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = customizeViewModel
        binding.sharedViewModel = sharedViewModel
        // Tied to the view lifecycle, so updates stop when the view is destroyed; the field errors
        // are set on each state, so a state with no error can clear an earlier one.
        customizeViewModel.customizeState.observe(viewLifecycleOwner) {
            binding.state = it
            binding.ssidText.setError(it.ssidError)
            binding.passwordText.setError(it.passphraseError)
        }
    }
}
