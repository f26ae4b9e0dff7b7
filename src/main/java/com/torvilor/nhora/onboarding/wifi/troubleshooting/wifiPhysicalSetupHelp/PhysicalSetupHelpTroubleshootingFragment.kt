/*
 * Shows the physical-setup-help troubleshooting screen and reacts to the button results its view
 * model posts. After the base view setup, it subscribes to that result stream, and setup hands the
 * fragment arguments to the view model. A DISMISS result leaves the screen through back
 * navigation, and any other result is only logged.
 */
package com.torvilor.nhora.onboarding.wifi.troubleshooting.wifiPhysicalSetupHelp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.onboarding.wifi.troubleshooting.TroubleshootingCTA
import com.torvilor.nhora.util.CommonExt
import com.torvilor.nhora.onboarding.wifi.troubleshooting.BaseTroubleshootingFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The PhysicalSetupHelpTroubleshootingFragment class is a fragment that extends Hilt_PhysicalSetupHelpTroubleshootingFragment
 * and uses the PhysicalSetupHelpTroubleshootingViewModel.
 */
@AndroidEntryPoint(BaseTroubleshootingFragment::class)
class PhysicalSetupHelpTroubleshootingFragment : Hilt_PhysicalSetupHelpTroubleshootingFragment() {

    /**
     * Scoped to this fragment by viewModels(), so getNewViewModel and fragmentViewModel give the
     * base class the same instance.
     */
    private val viewModelDelegate: PhysicalSetupHelpTroubleshootingViewModel by viewModels()
    override fun getNewViewModel() = viewModelDelegate
    override val fragmentViewModel
        get() = viewModelDelegate

    /**
     * The onViewCreated function is called when the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setObserver()
    }

    override fun setup() {
        super.setup()

        // Arguments may be null, and they are passed on unchanged.
        viewModelDelegate.setup(arguments)
    }

    fun setObserver() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not add a second observer.
        viewModel.result.observe(viewLifecycleOwner) {
            if(TroubleshootingCTA.DISMISS == it) {
                NtgrLogger.ntgrLog(CommonExt.tagName(this), "DISMISS")
                // If activity is null because the fragment is detached, the dismiss is skipped.
                activity?.onBackPressed()

            } else {
                NtgrLogger.ntgrLog(CommonExt.tagName(this), "TroubleshootingCTA : $it")
            }
        }
    }
}
