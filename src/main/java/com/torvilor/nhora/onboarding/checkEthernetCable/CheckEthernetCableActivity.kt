/*
 * Hosts the check-ethernet-cable flow in an empty routing layout and turns the back button into an
 * exit-wizard prompt. onCreate only inflates the layout, and the Hilt-injected navController takes
 * over on back press.
 */
package com.torvilor.nhora.onboarding.checkEthernetCable

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ScreenRoutingActivity::class)
class CheckEthernetCableActivity : Hilt_CheckEthernetCableActivity() {
    private var binding: ActivityEmptyScreenRouterBinding? = null

    @Inject
    lateinit var navController: NavController

    companion object {
        const val CLASS_NAME: String = "CheckEthernetCableActivity"

        /**
         * Intent extra key. The fragment only checks whether it is present, never its value, to
         * decide whether to skip the wizard-progress step.
         */
        const val isFromCheckInternetStatus = "isFromCheckInternetStatus"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize the binding property
        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
    }

    /**
     * super.onBackPressed is not called, so the activity stays open and the choice is passed to
     * navController's exit-wizard dialog.
     */
    override fun onBackPressed() {
        NtgrLog.log(CLASS_NAME, "onBackPressed")
        navController.showExitWizardAlertDialog(this)
    }
}
