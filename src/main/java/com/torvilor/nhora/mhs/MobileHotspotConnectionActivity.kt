/*
 * Hosts an empty layout and provides launchDashboard(), which moves the app from this activity to
 * the overview screen. The three controllers are field-injected and are used only after Hilt has
 * set them. launchDashboard() first closes any progress dialog and resets and reports connection
 * events. It then opens the overview and logs that polling is starting, and only then creates the
 * device update task. Back presses never close the activity directly and go through an exit dialog
 * instead.
 */
package com.torvilor.nhora.mhs

import com.torvilor.nhora.ui.ScreenRoutingActivity

import com.torvilor.netgearup.core.view.BaseActivity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.DeviceAPIController
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.GlobalModeSetting
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.UtilityMethods
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.util.tagName
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Activity that handles mobile hotspot connection and navigation to dashboard/overview.
 */
@AndroidEntryPoint(ScreenRoutingActivity::class)
class MobileHotspotConnectionActivity : Hilt_MobileHotspotConnectionActivity() {
    private lateinit var binding: ActivityEmptyScreenRouterBinding

    @Inject
    lateinit var navController: NavController

    @Inject
    lateinit var deviceAPIController: DeviceAPIController

    @Inject
    lateinit var routerStatusModel: RouterStatusModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_empty_screen_router
        )
    }

    override fun onBackPressed() {
        // super is not called, so the system back action never finishes this activity from here.
        // The exit dialog alone decides.
        navController.showExitAlertDialog(this)
    }

    fun launchDashboard() {
        NtgrLogger.ntgrLog(tagName(), "launchDashboard")
        navController.cancelProgressDialog()
        NtgrEventManager.resetIsSPCStatusSent(false)
        // The connection type comes from the current global mode, so it must be set before
        // launchDashboard() runs.
        NtgrEventManager.reportConnectionType(GlobalModeSetting.getMode())
        navController.showOverview("Router", true, true, false)
        // The debug event carries this class's tag, the current line number and whether polling is
        // needed right now.
        NtgrEventManager.sendPollingDebug(
            "SoapPollingStarted", tagName(),
            UtilityMethods.getLineNum(),
            UtilityMethods.isNeedToStartPooling()
        )
        // Called last, so the update task is created only after the overview has been requested
        // and the polling event sent.
        deviceAPIController.createUpdateTask(0L)
    }

}
