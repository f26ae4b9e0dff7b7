/*
 * Shows the location-permission screen by setting the activity_empty_screen_router layout through
 * data binding, with Hilt injection enabled through the ScreenRoutingActivity base.
 */
package com.torvilor.nhora.onboarding.location

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ScreenRoutingActivity::class)
class LocationPermissionActivity : Hilt_LocationPermissionActivity() {
    private lateinit var binding: ActivityEmptyScreenRouterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate; the returned binding is stored in the lateinit field, which
        // is assigned only here.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_empty_screen_router
        )
    }
}
