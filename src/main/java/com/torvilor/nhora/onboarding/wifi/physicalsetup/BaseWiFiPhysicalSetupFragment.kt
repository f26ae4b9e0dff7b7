/*
 * Base fragment for Wi-Fi physical setup screens, built on the binding and view model base it
 * extends. Each subclass supplies newViewModel, and fragmentViewModel returns it to that base.
 * bind hands the view model to the layout, and setup gives it the host activity's intent extras.
 * On resume it ends a transition timing for the screen named in its "target" argument. Subclasses
 * open a help bottom sheet through showBottomSheetHelpOptions.
 */
package com.torvilor.nhora.onboarding.wifi.physicalsetup

import androidx.core.os.bundleOf
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentWifiPhysicalSetupBinding
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.TransitionTracker
import com.torvilor.nhora.onboarding.wifi.physicalsetup.help.PhysicalSetupHelpBottomSheet
import com.torvilor.nhora.core.BaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseViewBindingFragment::class)
abstract class BaseWiFiPhysicalSetupFragment : Hilt_BaseWiFiPhysicalSetupFragment<BaseWiFiPhysicalSetupViewModel, FragmentWifiPhysicalSetupBinding>() {

    override val layoutId get() = R.layout.fragment_wifi_physical_setup

    abstract val newViewModel: BaseWiFiPhysicalSetupViewModel

    override val fragmentViewModel: BaseWiFiPhysicalSetupViewModel get() = newViewModel

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
    }

    override fun setup() {
        super.setup()
        // With no attached activity the view model gets null, so modelName stays null and the
        // image comes from getModelImage(null).
        viewModel.setup(activity?.intent?.extras)

    }

    override fun onResume() {
        super.onResume()
        // Without a "target" argument no timing is ended; with one, the key is built the same way
        // onPrimaryCtaClicked builds the key it begins.
        arguments?.getString("target")?.let { target ->
            ScreenName(target).responsivenessKey.let { targetKey ->
                TransitionTracker.get().end(targetKey)
            }
        }
    }
    
    protected fun showBottomSheetHelpOptions(
        header: String,
        helpOptionsList: List<Pair<String, String>>,
        useFullWindowHeight: Boolean = false
    ) {
        // When the fragment is detached there is no activity, and the sheet is silently not shown.
        activity?.let {
            PhysicalSetupHelpBottomSheet().apply {
                // The bottom sheet reads these companion keys; the help options go in as (String,
                // String) pairs in list order.
                arguments = bundleOf(
                    HEADER to header,
                    HELP_OPTIONS_LIST to helpOptionsList,
                    FULL_HEIGHT to useFullWindowHeight
                )
            }.show(it.supportFragmentManager, PhysicalSetupHelpBottomSheet::class.java.simpleName)
        }
    }

    companion object {
        const val HEADER = "header"
        const val HELP_OPTIONS_LIST = "helpOptionsList"
        const val FULL_HEIGHT = "fullHeight"
    }
}
