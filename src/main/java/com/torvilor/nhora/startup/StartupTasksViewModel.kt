/*
 * Runs two startup tasks, an internet reachability check and Glassbox initialization, and folds
 * their results into one State of two flags. Each task returns LiveData; both are mapped to
 * StartUpEvent values, merged, and scanned so that every event copies the previous State with one
 * flag changed. An internet result is also pushed to PunchThroughDataManager and triggers a
 * background save marking the internet-check onboarding step completed. Glassbox starts on the io
 * dispatcher and posts its result back.
 */
package com.torvilor.nhora.startup

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.torvilor.netgearup.core.utils.mergeLiveDataSources
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.scan
import com.torvilor.nhora.core.DispatcherWrapper
import com.torvilor.nhora.core.DispatcherWrapperImpl
import com.torvilor.nhora.glassbox.GlassboxWrapper
import com.torvilor.nhora.internet.InternetAPIProviderImpl
import com.torvilor.nhora.internet.InternetCheckViewModel
import com.torvilor.nhora.legacybridge.PunchThroughDataManager
import com.torvilor.nhora.onboarding.cob.Onboarding
import com.torvilor.nhora.router.storage.SetupStatus
import com.torvilor.nhora.util.CommonExt

import kotlinx.coroutines.launch

class StartupTasksViewModel(
    private val app: Application,
    private val dispatchers: DispatcherWrapper,
    private val internetCheckViewModel: InternetCheckViewModel =
        InternetCheckViewModel(app, dispatchers, InternetAPIProviderImpl(app))
) : AndroidViewModel(app) {

    private val TAG = CommonExt.tagName(this)

    sealed class StartUpEvent {
        data class InternetCheck(val hasInternet: Boolean)
        data class GlassboxInit(val started: Boolean)
    }

    data class State(val hasInternet: Boolean, val glassboxStarted: Boolean)

    /**
     * Lazy, so the tasks only start when start() first reads this; later start() calls return the
     * same LiveData and do not rerun the check or the Glassbox init.
     */
    private val startupVM: LiveData<State> by lazy {
        val intialState = State(false, false)
        /**
         * Typed as LiveData<Any?> so both event kinds fit one merged stream; the when below tells
         * them apart by type.
         */
        val startupEvents: Array<LiveData<Any?>> =
            arrayOf(
                // tasks
                internetCheckViewModel
                    .verifyInternetMicrosoft()
                    .map { StartUpEvent.InternetCheck(it) },
                initGlassbox().map { StartUpEvent.GlassboxInit(it) }
            )

        /**
         * The map at the end replaces a null scan result with the initial state, so observers
         * never receive null.
         */
        mergeLiveDataSources(*startupEvents)
            // Each event yields a copy of the previous state with its own flag updated
            .scan(intialState) { event, state ->
                when (event) {
                    is StartUpEvent.InternetCheck -> {
                        NtgrLogger.ntgrLog(TAG, "InternetCheck: ${event.hasInternet}")
                        PunchThroughDataManager.getInstance().setInternet(event.hasInternet)
                        // Runs for every InternetCheck event, whether hasInternet is true or
                        // false.
                        saveDataModel(app.applicationContext)
                        state.copy(hasInternet = event.hasInternet)
                    }

                    is StartUpEvent.GlassboxInit -> {
                        NtgrLogger.ntgrLog(TAG, "Glassbox Started: ${event.started}")
                        state.copy(glassboxStarted = event.started)
                    }

                    else -> state
                }
            }
            .map { it ?: intialState }

    }

    fun start(): LiveData<State> {
        return startupVM
    }

    fun saveDataModel(context: Context) {
        // Runs on the io dispatcher inside viewModelScope, so this returns at once and the save is
        // cancelled if the ViewModel is cleared.
        viewModelScope.launch(dispatchers.io) {
            val map: MutableMap<String, String> = HashMap()
            map["com.torvilor.nhora.onboarding.step.internet_check"] = SetupStatus.COMPLETED.toString()
            Onboarding.Step.save(context, "com.torvilor.nhora.onboarding.step.internet_check", map)
        }
    }

    fun initGlassbox(): LiveData<Boolean> {
        NtgrLogger.ntgrLog(TAG, "initGlassbox")
        val data = MutableLiveData<Boolean>()
        viewModelScope.launch(dispatchers.io) {
            val started = GlassboxWrapper.get().initGlassbox(app.applicationContext)
            // postValue because this runs off the main thread; observers receive the value on the
            // main thread.
            data.postValue(started)
        }
        return data
    }

    companion object {
        /**
         * Uses the default InternetCheckViewModel, built from the same app and dispatchers.
         */
        fun create(app: Application): StartupTasksViewModel = StartupTasksViewModel(app, DispatcherWrapperImpl())
    }

}
