/*
 * Hilt-injected activity whose only added work is inflating activity_empty_screen_router with data
 * binding, after the ScreenRoutingActivity setup in super.onCreate.
 */
package com.torvilor.nhora.onboarding.wifi.troubleshooting

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ScreenRoutingActivity::class)
class TroubleShootingActivity : Hilt_TroubleShootingActivity() {
    private lateinit var binding: ActivityEmptyScreenRouterBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView both installs the layout and returns its binding, so no separate inflate
        // step is needed.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
    }
}
