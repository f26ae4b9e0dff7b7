/*
 * Shows a screen whose content is the activity_empty_screen_router layout, inflated through data
 * binding. Hilt generates the base class, which extends ScreenRoutingActivity.
 */
package com.torvilor.nhora.dashboard.topology

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ScreenRoutingActivity::class)
class NetworkMapActivity: Hilt_NetworkMapActivity() {
    private lateinit var binding : ActivityEmptyScreenRouterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView both inflates the layout and installs it as this activity's content,
        // returning the binding kept for later access.
        binding  = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
    }

}
