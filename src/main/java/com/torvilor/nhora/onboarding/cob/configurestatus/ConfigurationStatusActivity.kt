/*
 * Hosts the configuration status screen and forwards a join-WiFi flag from a child fragment to the
 * next routed screen. A fragment result under REQUEST_KEY sets the flag, and decorateIntent always
 * writes it as EXTRA_JOIN_WIFI. An activity-scoped shared view model exposes a maximum-timeout
 * LiveData and a chain-API mediator LiveData. Both are observed for the activity's lifetime and
 * handed to the same processEventStatus handler.
 */
package com.torvilor.nhora.onboarding.cob.configurestatus

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.activity.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.screenrouting.model.Action
import com.torvilor.nhora.ui.util.setupNavigationBarColor
import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ScreenRoutingActivity::class)
class ConfigurationStatusActivity : Hilt_ConfigurationStatusActivity() {
    /**
     * Created by viewModels() on the activity, so it outlives configuration changes and is scoped
     * to this activity.
     */
    private val configurationSharedViewModel: ConfigurationSharedViewModel by viewModels()
    private lateinit var binding: ActivityEmptyScreenRouterBinding
    /**
     * Defaults to false, so the extra is sent as false if no fragment result arrived.
     */
    private var joinWiFi: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
        setupStatusBarStyle()
        setupNavigationBarColor(R.color.white)
        // A missing key in the bundle reads as false; the latest result overwrites earlier ones.
        supportFragmentManager.setFragmentResultListener(REQUEST_KEY, this) { _, bundle ->
            joinWiFi = bundle.getBoolean(EXTRA_JOIN_WIFI)
        }
        setObserver()
    }

    /**
     * A null intent stays null; the action is not consulted.
     */
    override fun decorateIntent(
        intent: Intent?,
        action: Action,
    ): Intent? =
        intent?.apply {
            putExtra(EXTRA_JOIN_WIFI, joinWiFi)
        }

    /**
     * Public, so the sender and reader of the result and the extra can use the same keys.
     */
    companion object {
        const val REQUEST_KEY = "requestKey"
        const val EXTRA_JOIN_WIFI = "joinWiFi"
    }

    /**
     * Both sources go to one handler, so a timeout event and a chain-API emission are processed on
     * the same path. The observers stop when the activity is destroyed.
     */
    private fun setObserver() {
        configurationSharedViewModel.maximumTimeout.observe(
            this,
            Observer {
                configurationSharedViewModel.processEventStatus(it)
            },
        )
        configurationSharedViewModel.chainApiCallMediatorLiveData.observe(
            this,
            Observer {
                configurationSharedViewModel.processEventStatus(it)
            },
        )
    }
}
