/*
 * Hosts the priority WiFi settings screen: onCreate sets the empty screen router layout as content
 * through data binding and keeps the generated binding in a nullable field.
 */
package com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ScreenRoutingActivity::class)
class PriorityWifiSettingsActivity: Hilt_PriorityWifiSettingsActivity() {
    private var binding: ActivityEmptyScreenRouterBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
    }
}
