/*
 * Host activity for the Wi-Fi physical setup screens, which the screen router fills into an
 * otherwise empty layout. On creation it closes the QR code scan activity. On back, it picks the
 * model name and may ask before leaving. It uses the scanned SKU when a scan succeeded with a
 * non-empty SKU, and otherwise the stored model. DEVICE_MODEL is the extras key that the view
 * model's setup reads.
 */
package com.torvilor.nhora.onboarding.wifi.physicalsetup

import android.os.Bundle
import com.torvilor.nhora.ui.ScreenRoutingActivity
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ScreenRoutingActivity::class)
class WiFiPhysicalSetupActivity : Hilt_WiFiPhysicalSetupActivity() {

    private lateinit var binding: ActivityEmptyScreenRouterBinding

    @Inject
    lateinit var navController: NavController

    @Inject
    lateinit var routerStatusModel: RouterStatusModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
        // Runs after the layout is set, on every creation including recreation.
        navController.closeScanQRCodeActivity()
    }

    override fun onBackPressed() {
        // Example: scanSuccesful true and scannedSKU "RBR850" give "RBR850"; a failed scan or an
        // empty SKU falls back to model.
        val modelName = if (routerStatusModel.scanSuccesful
            && !routerStatusModel.scannedSKU.isNullOrEmpty()
        ) {
            routerStatusModel.scannedSKU ?: routerStatusModel.model
        } else {
            routerStatusModel.model
        }
        // Cable models ask before leaving the wizard from its first screen
        if (supportFragmentManager.backStackEntryCount == 0
            && (modelName.contains("CB")
                    || routerStatusModel.orbiSelected == RouterStatusModel.OrbiType.CABLE_ORBI)
        ) {
            // The normal back handling is skipped here; the dialog decides whether to exit.
            navController.showExitWizardAlertDialog(this)
        } else
            super.onBackPressed()
    }

    companion object {
        const val DEVICE_MODEL = "model"
        const val RBE971_MODEL_NAME = "RBE971"
        const val RS700S_MODEL_NAME = "RS700S"
        const val RS700_MODEL_NAME = "RS700"

        const val RBR850_MODEL_NAME = "RBR850"
    }
}
