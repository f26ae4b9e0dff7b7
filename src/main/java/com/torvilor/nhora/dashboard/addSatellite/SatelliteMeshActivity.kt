/*
 * Activity that only inflates the empty screen-router layout through data binding when it is
 * created; its Hilt base class is generated from ScreenRoutingActivity.
 */
package com.torvilor.nhora.dashboard.addSatellite

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ScreenRoutingActivity::class)
class SatelliteMeshActivity : Hilt_SatelliteMeshActivity() {
    private lateinit var binding: ActivityEmptyScreenRouterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding sits in a lateinit field, so reading it before onCreate has run throws.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_empty_screen_router,
        )
    }
}
