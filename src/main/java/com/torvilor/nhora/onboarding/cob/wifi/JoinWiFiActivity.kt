/*
 * Hosts the Wi-Fi join step. It passes the "joinWiFi" intent flag to the shared view model and
 * picks a fragment by its class name according to the Android version check. Only between onResume
 * and onPause does it relay Wi-Fi scan, connectivity and state broadcasts to the view model,
 * together with an analytics snapshot. When the view model emits a serial number, the stored
 * survey flag decides what comes next: either it goes straight to the dashboard, or it shows the
 * survey dialog, then possibly a thank-you dialog. Every one of these branches ends in
 * goToDashboard.
 */
package com.torvilor.nhora.onboarding.cob.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.core.TransitionTracker
import com.torvilor.nhora.permission.AndroidPermissionProvider
import com.torvilor.nhora.storage.local.COBSurveyPreferences
import com.torvilor.nhora.survey.SurveyDialog
import com.torvilor.nhora.survey.SurveyThankYouDialog
import com.torvilor.nhora.util.CommonExt
import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ScreenRoutingActivity::class)
class JoinWiFiActivity : Hilt_JoinWiFiActivity() {

    private val TAG = CommonExt.tagName(this)

    internal val viewModel: JoinWiFiShareViewModel by viewModels()

    private var binding: ActivityEmptyScreenRouterBinding? = null

    private lateinit var connectivityManager: ConnectivityManager
    private lateinit var wifiManager: WifiManager

    private val scanResultReceiver = ScanResultReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
        // If the extra is missing, this defaults to false.
        val joinWiFi = intent.getBooleanExtra("joinWiFi", false)
        viewModel.setJoinWiFi(joinWiFi)
        setObserver()
    }

    private fun setObserver() {
        // showSurvey receives the device serial number that the view model emits.
        viewModel.showSurvey.observeOnce(this::showSurvey)
    }

    override fun onResume() {
        super.onResume()
        // Both managers are assigned before registerReceiver, because the receiver reads the
        // lateinit wifiManager and would throw if a broadcast arrived first.
        connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        // Registration here is paired with unregistration in onPause, so the view model gets no
        // Wi-Fi updates while the activity is paused.
        registerReceiver(scanResultReceiver, intentFilter)
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(scanResultReceiver)
    }

    override fun conditionalRouteFragment(): String? {
        // When the check is true, this returns the Android 10 fragment's class name; otherwise it
        // returns the Android 9 fragment's.
        return if (viewModel.isAndroid10OrAbove()) {
            JoinWiFiAndroid10Fragment::class.java.name
        } else {
            JoinWiFiAndroid9Fragment::class.java.name
        }
    }

    private fun showSurvey(serialNo: String) {
        TransitionTracker.get().begin()
        val cobSurveyPrefs = COBSurveyPreferences.getInstance(this)
        cobSurveyPrefs.getCOBSurveyLiveData().observeOnce { isSurveyDisplayed ->
            NtgrLogger.ntgrLog(TAG, "isSurveyDisplayed $isSurveyDisplayed")
            // The comparison with true means a null value counts as not yet shown, so the survey
            // is displayed.
            if (isSurveyDisplayed == true) {
                viewModel.goToDashboard()
            } else {
                // The callback reports whether the user completed the survey.
                SurveyDialog.newInstance(true, serialNo) { isSurveyDone: Boolean ->
                    if (isSurveyDone) {
                        // The thank-you dialog appears only after a completed survey, and the
                        // dashboard opens once it is dismissed through its callback.
                        SurveyThankYouDialog.newInstance(true, serialNo) {
                            viewModel.goToDashboard()
                        }.show(supportFragmentManager, null)
                    } else {
                        viewModel.goToDashboard()
                    }
                }.show(supportFragmentManager, null)
            }
        }
    }

    inner class ScanResultReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The safe calls let a missing connection info pass a null SSID and a null supplicant
            // state to the view model.
            val wifiInfo = wifiManager.connectionInfo
            val ssid: String? = wifiInfo?.ssid
            // If the intent is null or has no supplicant error extra, the code is -1.
            val errorCode = intent?.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1) ?: -1
            viewModel.onNetworksChanged(wifiManager.connectionInfo?.supplicantState, errorCode)
            viewModel.updateSsid(ssid)

            // Each received broadcast, whatever its action, sends a fresh snapshot.
            viewModel.updateAnalytics(getWifiInfo())
        }

        /**
         * Each value is stored as a string and read from the manager at call time. For example,
         * wifiEnabled becomes "true" or "false" and os becomes the SDK number, such as "29".
         */
        private fun getWifiInfo(): HashMap<String, String> {
            val dataMap = HashMap<String, String>()
            dataMap["wifiEnabled"] = wifiManager.isWifiEnabled.toString()
            dataMap["wifiState"] = wifiManager.wifiState.toString()
            dataMap["ssid"] = wifiManager.connectionInfo.ssid.toString()
            dataMap["netId"] = wifiManager.connectionInfo.networkId.toString()
            dataMap["rssi"] = wifiManager.connectionInfo.rssi.toString()
            dataMap["ipAddress"] = wifiManager.connectionInfo.ipAddress.toString()
            // The status is an empty string when there is no supplicant state.
            dataMap["status"] = wifiManager.connectionInfo.supplicantState?.name.orEmpty()
            dataMap["os"] = Build.VERSION.SDK_INT.toString()
            val permissionProvider = AndroidPermissionProvider(applicationContext)
            // The value is "true" only when fine location permission is granted.
            dataMap["permissions"] = permissionProvider.hasAccessFineLocationPermission().toString()

            return dataMap
        }
    }
}
