/*
 * Hosts an empty screen-router layout for the position-satellites flow and decides what the back
 * button does. Its view model carries only whether the screen was opened from the dashboard, which
 * is read once from the launching intent.
 */
package com.torvilor.nhora.onboarding.wifi.positionsatellites

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.core.BaseViewModelFactory

import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(ScreenRoutingActivity::class)
class PositionSatActivity : Hilt_PositionSatActivity() {

    @Inject
    lateinit var navController: NavController

    private lateinit var binding: ActivityEmptyScreenRouterBinding

    /**
     * Created lazily on first access, and in this class only onBackPressed reads it; a missing
     * intent, missing extras or missing key all yield isFromDashboard true.
     */
    private val viewModel: PositionSatActivityViewModel by lazy {
        ViewModelProvider(
            this, BaseViewModelFactory {
                var isFromDashboard = true
                intent?.extras?.let{
                    isFromDashboard = it.getBoolean(IS_FROM_DASHBOARD, true)
                }
                return@BaseViewModelFactory PositionSatActivityViewModel(isFromDashboard)
            }
        ).get(PositionSatActivityViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)

    }

    /**
     * When opened from the dashboard, back behaves normally; otherwise it shows the exit
     * confirmation dialog instead of leaving.
     */
    override fun onBackPressed() {
        if(viewModel.isFromDashboard) {
            super.onBackPressed()
        } else {
            navController.showExitAlertDialog(this)
        }
    }

    companion object {
        const val IS_FROM_DASHBOARD = "isFromDashboard"
    }
}
