/*
 * Hosts the Wi-Fi network creation screen in an empty fragment container and feeds Wi-Fi scan
 * results to a view model. On each resume it registers itself with the injected NavController and,
 * if fine location permission is granted, registers a broadcast receiver and starts a scan. The
 * receiver pushes the manager's current scan list into the view model's scanResultReceived
 * whenever a matching broadcast arrives. onPause unregisters the receiver under the same
 * permission check, and onDestroy releases the NavController registration.
 */
package com.torvilor.nhora.onboarding.wifi.createWiFiNetwork

import com.torvilor.nhora.ui.ScreenRoutingActivity

import com.torvilor.nhora.core.V3BaseActivity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.permission.AndroidPermissionProvider
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.screenrouting.model.ScreenRoutingScreenName
import com.torvilor.nhora.util.CommonExt
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ScreenRoutingActivity::class)
class CreateWiFiNetworkActivity : Hilt_CreateWiFiNetworkActivity() {

    private lateinit var binding: ActivityEmptyScreenRouterBinding

    @Inject
    lateinit var navController: NavController

    private lateinit var wifiManager: WifiManager

    private val CLASS_NAME = CommonExt.tagName(this)

    /**
     * Inner class, so it can reach the activity's viewModel and wifiManager; it is only registered
     * after wifiManager has been assigned.
     */
    inner class ScanResultReceiver : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any of the three registered actions, including connectivity and Wi-Fi state changes,
            // re-posts the full current scan list, not just scan completion.
            viewModel.scanResultReceived.postValue(wifiManager.scanResults)
        }
    }

    private val scanResultReceiver = ScanResultReceiver()

    private val viewModel: CreateWiFiNetworkShareViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
    }

    override fun onBackPressed() {
        NtgrLogger.ntgrLog(CLASS_NAME, "onBackPressed()")
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // Back presses are handled only while CreateWiFiNetworkFragment is shown; super is never
        // called, so in any other state the press does nothing.
        if (currentFragment is CreateWiFiNetworkFragment) {
            NtgrEventManager.sendOnBoardingScreenEvent(
                "Screen_CreateWifi",
                "cta_back"
            )
            ScreenRouterService.dispatchAction(
                ScreenRoutingScreenName.CREATE_WIFI_NETWORK.value,
                ActionEvent.ON_BACK,
                intent?.extras ?: bundleOf()
            )
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Same permission check as registration, so unregistering is attempted only when onResume
        // would have registered.
        if (AndroidPermissionProvider(this).hasAccessFineLocationPermission()) {
            unregisterReceiver(scanResultReceiver)
        }
    }

    override fun onResume() {
        super.onResume()
        navController.registerCreateWiFiNetworkActivity(this)
        startScanIfLocationEnabled()
    }

    override fun onDestroy() {
        super.onDestroy()
        navController.unRegisterCreateWiFiNetworkActivity()
    }

    private fun startScanIfLocationEnabled(){
        //getting the system service
        if (AndroidPermissionProvider(this).hasAccessFineLocationPermission()){
            wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager

            val intentFilter = IntentFilter().apply {
                addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
                addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            }
            // Registered on every resume and paired with the unregister in onPause.
            registerReceiver(scanResultReceiver, intentFilter)

            wifiManager.startScan()
        }
    }
}
