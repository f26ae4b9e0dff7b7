/*
 * Hosts the welcome onboarding flow and picks its first screen from the result held by
 * StartupService. On start it reads the saved checkpoint from ScreenRoutingResumeRepository on the
 * io dispatcher, and it binds the service only when no checkpoint screen name is stored; fragments
 * can also trigger the bind through startStartupService. Once the service connects, the blank
 * state of its current setting result chooses between AlreadySetupFragment,
 * DetectHardwareSetupFragment and NewSystemSetupFragment. onStop cancels a pending checkpoint read
 * and unbinds, so every start repeats the check.
 */
package com.torvilor.nhora.onboarding.welcome

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.core.DispatcherWrapper
import com.torvilor.nhora.onboarding.welcome.alreadysetup.AlreadySetupFragment
import com.torvilor.nhora.onboarding.welcome.detecthardwaresetup.DetectHardwareSetupFragment
import com.torvilor.nhora.onboarding.welcome.newsystemsetup.NewSystemSetupFragment
import com.torvilor.nhora.screenrouting.ScreenRoutingResumeRepository
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.startup.StartupService
import com.torvilor.nhora.util.Result
import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

@AndroidEntryPoint(ScreenRoutingActivity::class)
class NewSystemSetupActivity : Hilt_NewSystemSetupActivity() {

    private lateinit var binding: ActivityEmptyScreenRouterBinding
    private var startupService: StartupService? = null
    /**
     * Records whether bindService succeeded, so onStop unbinds only a live binding.
     */
    private var isBound = false
    private var checkpointJob: Job? = null

    private var actionEvent : ActionEvent = ActionEvent.CONTINUE

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
            startupService = (service as StartupService.LocalBinder).getService()
            // Example: a Success result with blankState "0" gives ALREADY_SETUP, and "1" gives
            // DETECT_HARDWARE_SETUP. Any other value, a non-success result or a null anywhere in
            // the chain keeps the current actionEvent, which starts as CONTINUE.
            actionEvent = startupService?.currentSettings?.value?.currentSettingResult?.let {
                when (it) {
                    is Result.Success -> {
                        val blankState = it.value.blankState
                        when {
                            blankState == BLANK_STATE -> ActionEvent.ALREADY_SETUP
                            blankState == NON_BLANK_STATE -> ActionEvent.DETECT_HARDWARE_SETUP
                            else -> actionEvent
                        }
                    }
                    else -> actionEvent
                }
            } ?: actionEvent

            // CONTINUE and every other event fall through to NewSystemSetupFragment.
            val screenName = when (actionEvent) {
                ActionEvent.ALREADY_SETUP -> AlreadySetupFragment::class.java.name
                ActionEvent.DETECT_HARDWARE_SETUP -> DetectHardwareSetupFragment::class.java.name
                else -> NewSystemSetupFragment::class.java.name
            }

            // Whatever screen is chosen, the route is launched with its action rewritten to
            // NEW_SYSTEM_SETUP.
            launchFragment(routeAction.copy(actionEvent = ActionEvent.NEW_SYSTEM_SETUP), screenName)
        }
        // Only the reference is cleared. isBound stays true, so onStop still unbinds the
        // connection.
        override fun onServiceDisconnected(arg0: ComponentName) {
            startupService = null
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
        this.setupStatusBarStyle()
    }

    override fun onStart() {
        super.onStart()
        /**
         * Starts the startup service when no checkpoint screen has been saved
         */
        checkpointJob = lifecycleScope.launch {
            // The repository is read on the io dispatcher. first() suspends until it emits once.
            val model = withContext(DispatcherWrapper.getInstance().io) {
                ScreenRoutingResumeRepository.getInstance().modelFlow.first() // get checkpoint walkthrough model from repository
            }
            // A stored screen name means a checkpoint exists, and this path then leaves the
            // service unbound.
            if (model.screenName.isEmpty())
                startStartupService()
        }
    }

    fun startStartupService() {
        val intent = Intent(this, StartupService::class.java)
        isBound = bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    override fun onStop() {
        // Cancelling stops a checkpoint read that completes after the activity has stopped from
        // binding the service.
        checkpointJob?.cancel()
        if(isBound){
            unbindService(connection)
            isBound = false
        }
        super.onStop()
    }

    companion object {
        private const val BLANK_STATE = "0"
        private const val NON_BLANK_STATE = "1"
    }
}
