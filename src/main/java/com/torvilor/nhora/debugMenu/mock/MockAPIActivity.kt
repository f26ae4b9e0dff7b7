/*
 * Debug activity for the mock API screen, set up for Hilt injection through the
 * ScreenRoutingActivity base; its own work is only inflating its layout.
 */
package com.torvilor.nhora.debugMenu.mock

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ScreenRoutingActivity::class)
class MockAPIActivity : Hilt_MockAPIActivity() {

    private lateinit var binding: ActivityEmptyScreenRouterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView both inflates the layout and attaches it as this activity's content.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
    }
}
