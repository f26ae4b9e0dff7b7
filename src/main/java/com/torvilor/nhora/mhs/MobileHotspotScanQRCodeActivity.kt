/*
 * Shows the mobile hotspot QR-code step as an activity that inflates the shared empty router
 * layout through data binding and leaves screen behaviour to its routing base class.
 */
package com.torvilor.nhora.mhs

import com.torvilor.nhora.ui.ScreenRoutingActivity
import com.torvilor.nhora.core.V3BaseActivity

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding

import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates the Hilt_ superclass, which extends ScreenRoutingActivity.
 */
@AndroidEntryPoint(ScreenRoutingActivity::class)
class MobileHotspotScanQRCodeActivity : Hilt_MobileHotspotScanQRCodeActivity() {
    private lateinit var binding: ActivityEmptyScreenRouterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come after super.onCreate, which sets up the activity before its content is bound.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
    }
}
