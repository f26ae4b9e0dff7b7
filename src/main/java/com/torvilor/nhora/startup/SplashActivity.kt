package com.torvilor.nhora.startup

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.core.BaseViewModelFactory
import com.torvilor.nhora.screenrouting.model.Action
import com.torvilor.nhora.ui.ScreenRoutingActivity
import com.torvilor.nhora.ui.util.setupNavigationBarColor
import dagger.hilt.android.AndroidEntryPoint

/**
 * Splash entry screen built on ScreenRoutingActivity. It starts StartupService, styles the system
 * bars white, runs the startup tasks and, when opened with a deep link, dispatches a dashboard
 * route. For the "legacy" route it forwards its own link data and extras to the next intent.
 */
@AndroidEntryPoint(ScreenRoutingActivity::class)
class SplashActivity : Hilt_SplashActivity() {

    private lateinit var binding: ActivityEmptyScreenRouterBinding
    /**
     * Built on first access in onCreate. The factory runs only when no StartupTasksViewModel
     * exists yet for this activity, and it requires the application context to be a NetgearUpApp.
     */
    private val startupTasksViewModel: StartupTasksViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory {
            StartupTasksViewModel.create(NetgearUpApp.getContext() as NetgearUpApp)
        }).get(StartupTasksViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)

        startService(Intent(this, StartupService::class.java))
        setupStatusBarStyle(R.color.white)
        setupNavigationBarColor(R.color.white)
        // The empty observer ignores the results; observing keeps the returned data active for
        // this activity's lifecycle.
        startupTasksViewModel.start().observe(this, Observer {
        })

        // A missing route target becomes empty text.
        val target = routeAction.target ?: ""
        redirectToDeeplinkIfExist(target)
    }

    override fun decorateIntent(intent: Intent?, action: Action): Intent? {
        // If the outgoing intent is null, the legacy branch returns null.
        return when (action.target) {
            "legacy" -> intent?.also { result ->
                this@SplashActivity.intent?.data?.let { result.data = it }
                this@SplashActivity.intent?.extras?.let { result.putExtras(it) }
            }

            else -> super.decorateIntent(intent, action)
        }
    }
}
