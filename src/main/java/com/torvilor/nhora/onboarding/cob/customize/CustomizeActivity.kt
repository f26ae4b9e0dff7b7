/*
 * Shows the empty screen-router layout and passes each keyboard show or hide to the
 * activity-scoped CustomizeShareViewModel.
 */
package com.torvilor.nhora.onboarding.cob.customize

import com.torvilor.nhora.ui.ScreenRoutingActivity

import com.torvilor.nhora.core.V3BaseActivity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.ui.util.setOnKeyboardShowListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ScreenRoutingActivity::class)
class CustomizeActivity : Hilt_CustomizeActivity() {
    private lateinit var binding: ActivityEmptyScreenRouterBinding
    /**
     * Activity scope gives fragments that use activityViewModels the same instance, so they see
     * the keyboard flag set here.
     */
    private val customizeViewModel: CustomizeShareViewModel by viewModels()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
        // Registered after the content view is set.
        setOnKeyboardShowListener { isKeyboardShowing ->
            customizeViewModel.setKeyboardOpen(isKeyboardShowing)
        }
    }
}
