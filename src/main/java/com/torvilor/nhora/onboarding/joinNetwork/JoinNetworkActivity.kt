/*
 * Hilt-injected activity, built on the ScreenRoutingActivity base through its generated Hilt
 * parent, that only inflates the empty router layout with data binding and keeps the binding.
 */
package com.torvilor.nhora.onboarding.joinNetwork

import com.torvilor.nhora.ui.ScreenRoutingActivity

import com.torvilor.nhora.core.V3BaseActivity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ScreenRoutingActivity::class)
class JoinNetworkActivity : Hilt_JoinNetworkActivity() {
    private lateinit var binding: ActivityEmptyScreenRouterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView both sets the layout and returns its generated binding, and it runs after
        // super.onCreate, when the activity is initialised.
        binding = DataBindingUtil.setContentView(this, com.torvilor.netgearup.R.layout.activity_empty_screen_router)
    }
}
