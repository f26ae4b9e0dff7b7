/*
 * Base for troubleshooting help screens drawn with the fragment_help layout, where each subclass
 * supplies its view model through getNewViewModel. That same method serves both as
 * fragmentViewModel and as the layout's data-binding variable.
 */
package com.torvilor.nhora.onboarding.wifi.troubleshooting

import android.os.Bundle
import android.view.View
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentHelpBinding
import com.torvilor.nhora.core.BaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseViewBindingFragment::class)
abstract class BaseTroubleshootingFragment : Hilt_BaseTroubleshootingFragment<BaseTroubleshootingViewModel, FragmentHelpBinding>() {

    companion object {
        const val EXTRA_WIZARD = "wizard"
        const val EXTRA_SSID = "ssid"
        const val EXTRA_PASSWORD = "password"
        const val DEVICE_MODEL = "model"
        /**
         * Must hold a Troubleshoot constant name, because BaseTroubleshootingViewModel throws
         * IllegalArgumentException when the key is absent.
         */
        const val EXTRA_TROUBLESHOOTING_UI = "troubleshootingUI"
    }

    /**
     * Calls getNewViewModel on every read instead of keeping one instance.
     */
    override val fragmentViewModel: BaseTroubleshootingViewModel get() = getNewViewModel()

    abstract fun getNewViewModel(): BaseTroubleshootingViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = getNewViewModel()
    }

    override val layoutId: Int get() {
        return R.layout.fragment_help
    }
}
