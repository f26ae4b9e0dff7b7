/*
 * Hosts the troubleshooting screen and passes one targeted action from the fragment to the next
 * routed intent. The fragment posts a result under "requestKey", and the listener set in onCreate
 * stores its string. decorateIntent attaches that string to the next non-null intent and then
 * clears it. routeFragment hands actions that carry an event to the base router, and for any other
 * action it shows a new TroubleshootingFragment.
 */
package com.torvilor.nhora.onboarding.cob.troubleshooting

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.screenrouting.model.Action
import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ScreenRoutingActivity::class)
class TroubleshootingActivity : Hilt_TroubleshootingActivity() {
    private lateinit var binding: ActivityEmptyScreenRouterBinding
    /**
     * Action name received from the fragment result. It is held only until decorateIntent consumes
     * it, so it reaches one outgoing intent at most.
     */
    private var targetedAction: String? = null

    companion object {
        const val EXTRA_TARGETED_ACTION = "targetedAction"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
        setupStatusBarStyle()

        // The key must match the string TroubleshootingFragment passes to setFragmentResult,
        // otherwise the targeted action is never stored.
        supportFragmentManager.setFragmentResultListener("requestKey", this) { _, bundle ->
            val result = bundle.getString(EXTRA_TARGETED_ACTION)
            targetedAction = result
        }
    }

    /**
     * Returns false after delegating when the action has an event, and true after the container is
     * replaced. The result of the base call itself is not used.
     */
    override fun routeFragment(action: Action): Boolean {
        return if (action.actionEvent != null) {
            super.routeFragment(action)
            false
        } else {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    TroubleshootingFragment(),
                    TroubleshootingFragment::class.java.simpleName
                )
                .commit()
            true
        }
    }

    override fun decorateIntent(intent: Intent?, action: Action): Intent? {
        if (intent != null) {
            targetedAction?.let { intent.putExtra(EXTRA_TARGETED_ACTION, it) }
            // Cleared whenever an intent is present, even when nothing was stored, so one SIGN_IN
            // result is attached to a single intent only.
            targetedAction = null
        }
        return intent
    }
}
