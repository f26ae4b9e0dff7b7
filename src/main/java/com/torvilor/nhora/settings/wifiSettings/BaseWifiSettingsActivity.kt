/*
 * Hosts the Wi-Fi settings selection in the empty screen-router layout. Everything beyond setting
 * the content view comes from ScreenRoutingActivity through the Hilt-generated base.
 */
package com.torvilor.nhora.settings.wifiSettings

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Host of the Wi-Fi settings selection (BaseWifiSettingsFragment), opened through the routing table.
 */
@AndroidEntryPoint(ScreenRoutingActivity::class)
class BaseWifiSettingsActivity : Hilt_BaseWifiSettingsActivity() {
    /**
     * Set once in onCreate and kept for the activity's life; nothing else here reads it.
     */
    private var binding: ActivityEmptyScreenRouterBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set after super.onCreate, which the Hilt base needs to run first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
    }
}
