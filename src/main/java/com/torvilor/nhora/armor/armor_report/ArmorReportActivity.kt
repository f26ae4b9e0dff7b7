/*
 * Shows the armor report screen by setting a data-bound layout as its content view. Hilt injects
 * dependencies, and its behaviour otherwise comes from the ScreenRoutingActivity base.
 */
package com.torvilor.nhora.armor.armor_report

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * The annotation argument makes Hilt's base class Hilt_ArmorReportActivity extend
 * ScreenRoutingActivity.
 */
@AndroidEntryPoint(ScreenRoutingActivity::class)
class ArmorReportActivity : Hilt_ArmorReportActivity() {

    private var binding: ActivityEmptyScreenRouterBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate, where Hilt performs injection.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_empty_screen_router
        )
    }
}
