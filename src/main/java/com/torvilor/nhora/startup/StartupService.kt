package com.torvilor.nhora.startup

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder

import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer

import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.core.DispatcherWrapperImpl
import com.torvilor.nhora.router.currentsetting.CurrentSetting
import com.torvilor.nhora.router.currentsetting.CurrentSettingAPIProviderImpl
import com.torvilor.nhora.router.currentsetting.CurrentSettingViewModel
import com.torvilor.nhora.router.storage.RouterStorageApi
import com.torvilor.nhora.router.storage.SetupStatus
import com.torvilor.nhora.util.Result
import com.torvilor.nhora.util.tagName

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Startup service works as an application standalone independent
 * service which is needed to call the APIs needed at startup and provide the results to individual activities
 */
class StartupService : LifecycleService() {
    private val TAG: String = tagName(this)
    private val binder = LocalBinder()

    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Current Settings flow which is needed
     * to be collected and shared in the activities which needs
     * the call status and the result
     */
    private val currentSettingsFlow =
        MutableStateFlow(
            StateAwareCurrentSettings(null, SetupStatus.NONE)
        )

    /**
     * StateFlow keeps only the latest value, so a late collector gets the current status at once.
     * The result stays null until COMPLETED.
     */
    val currentSettings: MutableStateFlow<StateAwareCurrentSettings>
        get() = currentSettingsFlow


    companion object {
        /**
         * Needed to start the service
         */
        @JvmStatic
        fun start(context: Context) {
            context.startService(Intent(context, StartupService::class.java))
        }

        /**
         * Needed to stop the service
         */
        @JvmStatic
        fun stop(context: Context) {
            context.stopService(Intent(context, StartupService::class.java))
        }

        /**
         * Needed to bind to the service from the activities
         */
        @JvmStatic
        fun bind(context: Context, connection: ServiceConnection) {
            // BIND_AUTO_CREATE creates the service if needed, so binding alone starts the loading
            // in onCreate.
            context.bindService(
                Intent(context, StartupService::class.java), connection, Context.BIND_AUTO_CREATE
            )
        }

        /**
         * Needed to unbind from the service
         */
        @JvmStatic
        fun unbind(context: Context, connection: ServiceConnection) {
            // Unbinding does not end a service started with start(); stop() is needed too.
            context.unbindService(connection)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Runs once per service instance.
        startLoadingCurrentSettingsDetails()
    }

    /**
     * Starts loading all you need for the app at the start up time here
     */
    private fun startLoadingCurrentSettingsDetails(
        currentSettingsViewModel: CurrentSettingViewModel = createCurrentSettingsViewModel()
    ) {
        NtgrLogger.ntgrLog(TAG, "Start Loading current settings.")
        scope.launch {
            currentSettingsFlow.emit(
                StateAwareCurrentSettings(null, SetupStatus.INPROGRESS)
            )
        }
        // Observing with the service as owner stops delivery once the service is destroyed. Every
        // value, success or failure, is published as COMPLETED.
        currentSettingsViewModel.search().observe(this, Observer {
            // Logs blankState only for a Result.Success; a failure or null value logs "device not
            // found".
            NtgrLogger.ntgrLog(TAG, "Current settings live data returned - ${(it as? Result.Success)?.value?.blankState ?: "device not found"}")
            scope.launch {
                currentSettingsFlow.emit(
                    StateAwareCurrentSettings(it, SetupStatus.COMPLETED)
                )
            }
        })
    }

    override fun onBind(intent: Intent): IBinder {
        // The super call lets LifecycleService move its lifecycle forward on bind.
        super.onBind(intent)

        return binder
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels pending emits so none run after destroy; the SupervisorJob keeps one failed emit
        // from cancelling the others.
        job.cancel()
    }

    /**
     * Struct which will hold to both setup status
     * and the result
     */
    data class StateAwareCurrentSettings(
        val currentSettingResult: Result<String, CurrentSetting>?,
        val setupStatus: SetupStatus
    )

    inner class LocalBinder : Binder() {
        fun getService(): StartupService {
            return this@StartupService
        }
    }

    /**
     * The application must be a NetgearUpApp or this cast throws.
     */
    private fun createCurrentSettingsViewModel(): CurrentSettingViewModel {
        return CurrentSettingViewModel(
            (application as NetgearUpApp),
            CurrentSettingAPIProviderImpl(),
            RouterStorageApi(with(RouterStorageApi) { applicationContext.storageDataStore }),
            DispatcherWrapperImpl(),
        )
    }
}
