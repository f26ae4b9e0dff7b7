/*
 * Sets up an activity that only inflates the empty screen-router layout with data binding in
 * onCreate. Hilt generates its base class, Hilt_ChatSupportARIncentiveActivity, from
 * ScreenRoutingActivity.
 */
package com.torvilor.nhora.arincentive

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ScreenRoutingActivity::class)
class ChatSupportARIncentiveActivity : Hilt_ChatSupportARIncentiveActivity() {
    private lateinit var binding: ActivityEmptyScreenRouterBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
    }
}
