/*
 * Hosts a routed configuration screen in the empty router layout and passes a string from a child
 * fragment on to the next screen. A fragment result under "requestKey" stores its "bundleKey"
 * value. When screen routing decorates the outgoing intent, that value is added as the "legacy"
 * extra, so the result must arrive before navigation.
 */
package com.torvilor.nhora.onboarding.cob.configure

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.screenrouting.model.Action
import com.torvilor.nhora.ui.util.setupNavigationBarColor
import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ScreenRoutingActivity::class)
class ConfigurationActivity :
    Hilt_ConfigurationActivity() {
    private lateinit var binding: ActivityEmptyScreenRouterBinding
    /**
     * Stays null until a fragment result arrives; while it is null, no "legacy" extra is added.
     */
    private var legacyCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
        setupStatusBarStyle()
        setupNavigationBarColor(R.color.white)
        // Each new result overwrites the stored value, so the last one before navigation wins; a
        // bundle without "bundleKey" resets it to null.
        supportFragmentManager.setFragmentResultListener("requestKey", this) { _, bundle ->
            legacyCode = bundle.getString("bundleKey")
        }
    }

    /**
     * A null intent passes through as null, and the action is ignored, so every routed action gets
     * the same extra.
     */
    override fun decorateIntent(intent: Intent?, action: Action): Intent? =
        intent?.apply {
            legacyCode?.let { putExtra("legacy", it) }
        }
}
