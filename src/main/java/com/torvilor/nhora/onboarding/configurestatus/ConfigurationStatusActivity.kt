/*
 * Sets its layout through data binding, keeps a join-Wi-Fi flag taken from fragment results, and
 * adds that flag to each intent built when routing onward. Emissions from the shared view model's
 * timeout and chained-call LiveData are both handed back to that view model's processEventStatus,
 * so status handling lives there.
 */
package com.torvilor.nhora.onboarding.configurestatus

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.screenrouting.model.Action
import com.torvilor.nhora.ui.util.setupNavigationBarColor
import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ScreenRoutingActivity::class)
class ConfigurationStatusActivity : Hilt_ConfigurationStatusActivity() {
    private val configurationSharedViewModel: ConfigurationSharedViewModel by viewModels()

    private lateinit var binding: ActivityEmptyScreenRouterBinding

    // Set from the fragment result and passed on as an extra when routing to the next screen.
    private var joinWiFi: Boolean = false

    companion object {
        const val REQUEST_KEY = "requestKey"
        const val EXTRA_JOIN_WIFI = "joinWiFi"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
        setupStatusBarStyle()
        setupNavigationBarColor(R.color.white)

        // Tied to this activity's lifecycle, so results arrive only while it is started. Each new
        // bundle under REQUEST_KEY overwrites the flag, and a bundle without the key reads as
        // false.
        supportFragmentManager.setFragmentResultListener(
            REQUEST_KEY,
            this
        ) { _, bundle ->
            joinWiFi = bundle.getBoolean(EXTRA_JOIN_WIFI)
        }
        setObserver()
    }

    override fun decorateIntent(
        intent: Intent?,
        action: Action,
    ): Intent? {
        // A null intent comes back unchanged; otherwise the flag is attached, and it stays false
        // unless a fragment result set it.
        intent?.putExtra(EXTRA_JOIN_WIFI, joinWiFi)
        return intent
    }

    private fun setObserver() {
        configurationSharedViewModel.maximumTimeout.observe(this) {
            configurationSharedViewModel.processEventStatus(it)
        }
        configurationSharedViewModel.chainApiCallMediatorLiveData.observe(this) {
            configurationSharedViewModel.processEventStatus(it)
        }
    }
}
