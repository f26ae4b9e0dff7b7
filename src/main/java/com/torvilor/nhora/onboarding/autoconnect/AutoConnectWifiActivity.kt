/*
 * Hosts the auto-connect Wi-Fi onboarding screen, whose content comes from an empty router layout
 * inflated through data binding. On creation it sets the shared ConnectivityController's
 * manual-connect state to MANUAL_CONNECT. Back presses show NavController's exit alert. Each new
 * intent replaces the stored one, so later reads of the two flag extras see the latest launch.
 * showWifiSettingDialog opens the system Wi-Fi settings and falls back to an alert naming the SSID
 * when no activity can handle that request.
 */
package com.torvilor.nhora.onboarding.autoconnect

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.databinding.DataBindingUtil
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.ConnectivityController
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ScreenRoutingActivity::class)
class AutoConnectWifiActivity: Hilt_AutoConnectWifiActivity() {

    private lateinit var binding: ActivityEmptyScreenRouterBinding

    companion object {
        private const val TAG = "AutoConnectWifiActivity"
        /**
         * Intent extra keys holding booleans, read by AutoConnectWifiFragment with a default of
         * false.
         */
        const val FOR_TROUBLESHOOTING_TIPS = "forTroubleshootingTips"
        const val IS_ERROR_NOT_FOUND_LTE = "isErrorNotFoundLTE"
    }

    @Inject
    lateinit var navController: NavController

    @Inject
    lateinit var connectivityController: ConnectivityController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
        connectivityController.currentManualConnectScreenState = ConnectivityController.ManualConnectScreenState.MANUAL_CONNECT
    }

    override fun onBackPressed() {
        // super is not called, so Back never closes this activity directly.
        navController.showExitAlertDialog(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without this, getIntent would keep returning the first launch intent and its old extras.
        setIntent(intent)
    }

    fun showWifiSettingDialog(ssid: String) {
        try {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        } catch (e: ActivityNotFoundException) {
            NtgrLog.log(TAG, "showWifiSettingDialog() ActivityNotFoundException")
            val message = resources.getString(R.string.we_cannot_access_wifi_setting_on_device)
            // String.format puts the SSID into the resource text's format specifiers.
            navController.showAlertDialog(this, String.format(message, ssid))
        }
    }
}
