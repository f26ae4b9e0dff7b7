/*
 * Runs a manual Wi-Fi join screen with three sections: copy the password, choose the network in
 * system settings, and confirm the connection. The view model publishes click events as LiveData.
 * bind subscribes to them and sets which sections start enabled. Copying the password enables the
 * choose section. Choosing a network opens settings through the host activity and enables the
 * connected section. The primary CTA finishes the activity. The isPauseCalled and
 * isSecondaryCTAClicked flags link onPause and onResume, so returning to the app with the choose
 * section enabled also enables the connected section.
 */
package com.torvilor.nhora.onboarding.autoconnect

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.ConnectivityController
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.WifiSettingHelper
import com.torvilor.netgearup.databinding.FragmentAutoConnectWifiBinding
import com.torvilor.nhora.ui.util.AndroidResourceProvider
import com.torvilor.nhora.ui.util.assistedViewModel
import com.torvilor.nhora.util.NetworkUtils
import com.torvilor.nhora.util.tagName
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class AutoConnectWifiFragment: Hilt_AutoConnectWifiFragment<AutoConnectWifiViewModel, FragmentAutoConnectWifiBinding>() {


    @Inject
    lateinit var connectivityController: ConnectivityController

    /**
     * Returns the same instance as newViewModel.
     */
    override val fragmentViewModel: AutoConnectWifiViewModel
        get() = newViewModel

    /**
     * The delegate runs on first access, after injection has filled the controllers. Each flag is
     * false when the activity, its intent or its extras is null.
     */
    override val newViewModel: AutoConnectWifiViewModel by assistedViewModel { handle ->
        AutoConnectWifiViewModel(
            savedStateHandle = handle,
            resourceProvider = AndroidResourceProvider(requireActivity().applicationContext),
            connectivityController = connectivityController,
            navController = navController,
            routerStatusModel = routerStatusModel,
            forTroubleshootingTips = activity?.intent?.extras?.getBoolean(AutoConnectWifiActivity.FOR_TROUBLESHOOTING_TIPS, false) ?: false,
            isDetectionErrorNotFoundLTE = activity?.intent?.extras?.getBoolean(AutoConnectWifiActivity.IS_ERROR_NOT_FOUND_LTE, false) ?: false
        )
    }

    override val layoutId: Int get() {
        return R.layout.fragment_auto_connect_wifi
    }

    val TAG: String = tagName()
    /**
     * Set in onPause only when the choose section is enabled and no secondary click came first.
     * onResume uses it once and then clears it.
     */
    var isPauseCalled: Boolean = false
    /**
     * Set by the secondary CTA observer and cleared on every resume. It therefore suppresses only
     * the pause that directly follows that click.
     */
    var isSecondaryCTAClicked: Boolean = false

    @Inject
    lateinit var navController: NavController

    @Inject
    lateinit var routerStatusModel: RouterStatusModel

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
        observeChooseNwClick()
        observeCopyPwdClick()
        observePrimaryCtaClick()
        observeSecondaryCtaClick()
        // The connected section and primary button always start disabled and are enabled later by
        // a choose click or a return from the background.
        enablePrimaryBtn(false)
        // TextUtils.isEmpty is true for both null and zero length, so the choose section starts
        // enabled only when there is no password to copy first.
        enableChooseWifiLayout(TextUtils.isEmpty(NetworkUtils.getPwd(true, routerStatusModel)))
        WifiSettingHelper.setViewEnableDisable(false, binding.clWifiConnected)
        WifiSettingHelper.setViewEnabled(false, binding.tvWifiConnectedTitle)
        updateTroubleshootingHeading()
    }

    private fun updateTroubleshootingHeading() {
        // Lets link spans in the title text respond to taps. The transparent highlight stops a
        // coloured box from showing while a link is pressed.
        binding.title.movementMethod = LinkMovementMethod.getInstance()
        binding.title.highlightColor = ContextCompat.getColor(requireContext(), R.color.transparent)
    }

    private fun observeSecondaryCtaClick() {
        viewModel.secondaryCTAClicked.observe(this) {
            isSecondaryCTAClicked = true
            NtgrLogger.ntgrLog(TAG, "observeSecondaryCtaClick")
        }
    }

    override fun onPause() {
        super.onPause()
        // Example: after Copy password the choose section is enabled, so leaving the app sets the
        // flag. After a secondary CTA click the flag stays false.
        if (!isSecondaryCTAClicked && binding.clChooseWifi.isEnabled) {
            isPauseCalled = true
        }
        NtgrLogger.ntgrLog(TAG, "onPause")
    }

    private fun enablePrimaryBtn(isEnable: Boolean) {
        WifiSettingHelper.setViewEnabled(isEnable, binding.primaryCta)
        WifiSettingHelper.setViewEnableDisable(isEnable, binding.clWifiConnected)
        WifiSettingHelper.setViewEnabled(isEnable, binding.tvWifiConnectedTitle)
        WifiSettingHelper.setViewColor(
            requireContext(),
            isEnable,
            binding.tvWifiConnectedTitle,
            true
        )
    }

    private fun enableChooseWifiLayout(isEnable: Boolean) {
        WifiSettingHelper.setViewEnableDisable(isEnable, binding.clChooseWifi)
        WifiSettingHelper.setViewEnabled(isEnable, binding.btnChooseNtw)
        WifiSettingHelper.setViewEnabled(isEnable, binding.tvChooseWifiTitle)
        WifiSettingHelper.setViewEnabled(isEnable, binding.tvChooseWifiDesc)
        WifiSettingHelper.setViewEnabled(isEnable, binding.tvChooseWifiDesc2)

        WifiSettingHelper.setViewColor(
            requireContext(),
            isEnable,
            binding.tvChooseWifiTitle,
            true
        )
        WifiSettingHelper.setViewColor(
            requireContext(),
            isEnable,
            binding.tvChooseWifiDesc,
            false
        )
        WifiSettingHelper.setViewColor(
            requireContext(),
            isEnable,
            binding.tvChooseWifiDesc2,
            false
        )
    }

    override fun start() {
        super.start()
        viewModel.start()
    }

    override fun onResume() {
        super.onResume()
        // Cleared before the flag check so that a secondary click cannot affect later pauses.
        isSecondaryCTAClicked = false
        if (isPauseCalled) {
            // clChooseWifi is enabled whenever isPauseCalled was set, so this turns the connected
            // section on.
            enablePrimaryBtn(binding.clChooseWifi.isEnabled)
            isPauseCalled = false
        }
    }

    private fun observePrimaryCtaClick() {
        viewModel.primaryCTAClicked.observe(this) {
            NtgrLogger.ntgrLog(TAG, "observePrimaryCtaClick")
            // Ends the flow by closing the host activity.
            activity?.finish()
        }

    }

    private fun observeChooseNwClick() {
        viewModel.chooseNetworkCTAClicked.observe(this) {
            NtgrLogger.ntgrLog(TAG, "observeChooseNwClick")
            (activity as? AutoConnectWifiActivity)?.showWifiSettingDialog(NetworkUtils.getSSID(viewModel.routerStatusModel))
            // Enables the primary button and connected section only when the choose section is
            // already enabled.
            enablePrimaryBtn(binding.clChooseWifi.isEnabled)
        }
    }

    private fun observeCopyPwdClick() {
        viewModel.copyPwdCTAClicked.observe(this) {
            NtgrLogger.ntgrLog(TAG, "observeCopyPwdClick")
            // Enables the choose section before copying, so the next choose click can enable the
            // primary button.
            enableChooseWifiLayout(true)
            (activity as? AutoConnectWifiActivity)?.let {
                // The clipboard copy uses the host activity as its context and is skipped for any
                // other host.
                NetworkUtils.copyPasswordToClipBoard(it, routerStatusModel)
            }
        }
    }
}
