/*
 * Handles joining Wi-Fi on Android 10 and above. When started, it asks its view model to add a
 * network suggestion through WifiManager. When the view model's manualConnect fires, it opens the
 * system internet connectivity panel. After the panel returns, the shared view model gets the
 * current SSID, and for an OK or cancelled result the fragment waits on isConnected before calling
 * doneManualConnect.
 */
package com.torvilor.nhora.onboarding.cob.wifi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.torvilor.netgearup.core.utils.observeOnce
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseJoinWiFiFragment::class)
class JoinWiFiAndroid10Fragment : Hilt_JoinWiFiAndroid10Fragment() {

    override val newViewModel: JoinWiFiAndroid10ViewModel by viewModels()

    /**
     * The launcher is registered as a field so that registration happens before the fragment
     * starts, which the activity result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val wifiManager =
            context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The SSID is refreshed whatever the result code is.
        sharedViewModel.updateSsid(wifiManager.connectionInfo.ssid)
        // Any result code other than OK or cancelled skips the connection check.
        if (result.resultCode == Activity.RESULT_OK || result.resultCode == Activity.RESULT_CANCELED) {
            sharedViewModel.isConnected().observeOnce {
                newViewModel.doneManualConnect()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun bind() {
        super.bind()
        setObserver()
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun start() {
        super.start()
        // The suggestion runs only while the lifecycle is at least started.
        lifecycleScope.launchWhenStarted {
            newViewModel.addNetworkSuggestion(
                requireActivity().applicationContext
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager
            )
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun setObserver() {
        // Observing with viewLifecycleOwner removes this observer when the fragment's view is
        // destroyed.
        newViewModel.manualConnect.observe(viewLifecycleOwner) {
            showWiFiSettingPanel()
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun showWiFiSettingPanel() {
        // This panel action needs API 29, which is why these methods are marked RequiresApi Q.
        val panelIntent = Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
        resultLauncher.launch(panelIntent)
    }
}
