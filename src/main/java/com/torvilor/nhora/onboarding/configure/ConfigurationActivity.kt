/*
 * Hosts the configuration onboarding screen on a data-bound router layout, styles the status and
 * navigation bars, and listens for a fragment result. A string from that result is kept and added
 * as the "legacy" extra to intents passed through decorateIntent, so only intents decorated after
 * the result arrives carry it.
 */
package com.torvilor.nhora.onboarding.configure

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.core.V3BaseActivity
import com.torvilor.nhora.screenrouting.model.Action
import com.torvilor.nhora.ui.util.setupNavigationBarColor
import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ScreenRoutingActivity::class)
class ConfigurationActivity : Hilt_ConfigurationActivity() {

    /**
     * Stays null until a result arrives; while null, decorateIntent leaves the intent unchanged.
     */
    private var legacyCode: String? = null

    private lateinit var binding: ActivityEmptyScreenRouterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil
            .setContentView(this, R.layout.activity_empty_screen_router)

        setupStatusBarStyle()
        setupNavigationBarColor(R.color.white)
        checkLegacyCodeFromBundle()
    }

    private fun checkLegacyCodeFromBundle() {
        // The listener is tied to this activity's lifecycle, and each later result under the same
        // key overwrites legacyCode, including with null if the bundle has no string.
        supportFragmentManager.setFragmentResultListener("requestKey", this) { _, bundle ->
            // We use a String here, but any type that can be put in a Bundle is supported
            legacyCode = bundle.getString("bundleKey")
        }
    }

    /**
     * A null intent yields null; otherwise the same intent is returned.
     */
    override fun decorateIntent(intent: Intent?, action: Action): Intent? =
        intent?.apply {
            legacyCode?.let {
                putExtra("legacy", it)
            }
        }
}
