/*
 * Shows the create-network troubleshooting screen and turns the call to action emitted by its view
 * model into navigation. setup hands the hosting activity's intent extras to the view model, and
 * onViewCreated subscribes to the base class's viewModel result for the life of the view. DISMISS
 * goes back; CONTINUE passes the ssid, password and "wizard" bundle from this fragment's arguments
 * to HandlePersonalization and then closes the activity; MORE_INFO opens a bottom sheet; any other
 * value is only logged.
 */
package com.torvilor.nhora.onboarding.wifi.troubleshooting.createWiFiNetworkTroubleShoot

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.StringUtils
import com.torvilor.netgearup.core.utils.Validator
import com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.HandlePersonalization
import com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.moreInfo.MoreInfoBottomSheetFragment
import com.torvilor.nhora.onboarding.wifi.troubleshooting.TroubleshootingCTA
import com.torvilor.nhora.util.CommonExt
import com.torvilor.nhora.onboarding.wifi.troubleshooting.BaseTroubleshootingFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * CreateWiFi troubleshooting Fragment
 * */
@AndroidEntryPoint(BaseTroubleshootingFragment::class)
class CreateWiFiTroubleshootingFragment : Hilt_CreateWiFiTroubleshootingFragment() {

    @Inject
    lateinit var routerStatusModel: RouterStatusModel
    @Inject
    lateinit var validator: Validator

    /**
     * Scoped to this fragment and created lazily on first access.
     */
    private val viewModelDelegate: CreateWiFiTroubleshootingViewModel by viewModels()

    /**
     * Both getNewViewModel and fragmentViewModel return this one delegate, so they always yield
     * the same instance.
     */
    override fun getNewViewModel() = viewModelDelegate

    override val fragmentViewModel: CreateWiFiTroubleshootingViewModel get() {
        return getNewViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered after super.onViewCreated so that viewLifecycleOwner exists when the observer
        // is attached.
        setObserver()
    }
    override fun setup() {
        super.setup()
        // Extras are null when the fragment is detached or the intent carries none, and they are
        // forwarded as they are.
        getNewViewModel().setup(activity?.intent?.extras)
    }

    fun setObserver(){
        with(viewModel) {
            // Tied to the view lifecycle, so no values are delivered after the view is destroyed.
            result.observe(viewLifecycleOwner) { cta ->
                when (cta) {
                    TroubleshootingCTA.DISMISS -> {
                        activity?.onBackPressed()
                    }
                    TroubleshootingCTA.CONTINUE -> {
                        // Only the argument keys are logged, the values hold the Wi-Fi password
                        NtgrLogger.ntgrLog(CommonExt.tagName(this@CreateWiFiTroubleshootingFragment),
                            "TroubleshootingCTA CONTINUE arguments: ${StringUtils.getStringSafe(arguments?.keySet().toString())}"
                        )
                        // Calling toString on a missing argument turns it into the text "null"
                        // rather than a null value.
                        HandlePersonalization.checkPersonalization(
                            arguments?.getString("ssid").toString(),
                            arguments?.getString("password").toString(),
                            validator,
                            routerStatusModel,
                            arguments?.getBundle("wizard")
                        )
                        // Pops this screen immediately and then ends the activity; if the fragment
                        // is already detached, nothing happens.
                        activity?.let { activity ->
                            activity.supportFragmentManager.popBackStackImmediate()
                            activity.finish()
                        }
                    }
                    TroubleshootingCTA.MORE_INFO -> {
                        NtgrLogger.ntgrLog(CommonExt.tagName(this@CreateWiFiTroubleshootingFragment),
                            "TroubleshootingCTA MORE_INFO"
                        )
                        activity?.let {
                            // Tagged with the class's simple name so the fragment manager can look
                            // the sheet up by that name.
                            MoreInfoBottomSheetFragment().show(
                                it.supportFragmentManager,
                                MoreInfoBottomSheetFragment::class.java.simpleName
                            )
                        }
                    }
                    else -> {
                        // NONE and any other value end here and only produce a log line.
                        NtgrLogger.ntgrLog(CommonExt.tagName(this@CreateWiFiTroubleshootingFragment),
                            "TroubleshootingCTA : $cta"
                        )
                    }
                }
            }
        }
    }
}
