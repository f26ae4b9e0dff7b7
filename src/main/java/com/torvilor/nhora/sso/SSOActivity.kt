/*
 * Hosts the SSO flow in an empty layout and passes two string extras along. The "legacy" value
 * read from the launching intent is added to each intent that decorateIntent builds for the next
 * screen. The "targetedAction" value is copied into the arguments of every fragment attached to
 * this activity. Pressing back finishes the activity.
 */
package com.torvilor.nhora.sso

import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.screenrouting.model.Action

import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ScreenRoutingActivity::class)
class SSOActivity : Hilt_SSOActivity() {

    private lateinit var binding: ActivityEmptyScreenRouterBinding
    var legacyCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b: ActivityEmptyScreenRouterBinding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_empty_screen_router
            )
        binding = b

        // This is null when the extra is absent, and then decorateIntent adds nothing.
        legacyCode = intent.getStringExtra("legacy")
        // The view model reads the action to take after sign-in from its fragment's arguments; the
        // screen before (troubleshooting) puts it on this screen's intent.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            intent.getStringExtra("targetedAction")?.let { fragment.arguments?.putString("targetedAction", it) }
        }
    }

    /**
     * Returns null for a null intent; otherwise returns the same intent, with "legacy" added only
     * when it was received.
     */
    override fun decorateIntent(
        intent: Intent?,
        action: Action
    ): Intent? = (intent)
            ?.apply {
                legacyCode?.let {
                    putExtra("legacy", it)
                }
            }

    override fun onBackPressed() {
        super.onBackPressed()
        // Finishing after super ends the activity even when super only popped a fragment from the
        // back stack.
        finish()
    }
}
