/*
 * A base view model that turns the steps chosen by the shared TroubleshootingManager singleton
 * into one-shot UI events. When created, it posts the step the manager already holds. Later,
 * subclasses report failures through sendToTroubleshootingModule or handleConfigStatusError. These
 * record the failure, let the manager decide the next step, and post that step on onEvent. The
 * private toEvent extension maps each step type to an Event subtype, while retry and
 * showRegularScreen are empty hooks for subclasses to override.
 */
package com.torvilor.nhora.core

import android.os.Bundle
import androidx.core.os.bundleOf
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.onboarding.cob.configurestatus.PollingResult
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingEvent
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingManager
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingStep
import com.torvilor.nhora.util.CommonExt
import com.torvilor.nhora.util.SingleLiveEvent
import com.torvilor.nhora.util.toBundle

abstract class BaseTSViewModel : BaseViewModel() {
    private val TAG = CommonExt.tagName(this)
    /**
     * Observers may receive null here, when the manager has no next step or the step is RetryApi.
     */
    val onEvent: SingleLiveEvent<Event?> = SingleLiveEvent()

    //warning ignored
    var ignoreWarning: String? = null

    sealed class Event {
        data class ShowTroubleshootingScreen(
            val screenName: String,
            val previousScreen: String,
            val errorCode: Int,
            val extras: Bundle?
        ) : Event()

        data class NetworkError(
            val apiPath: String,
            val message: String?,
            val code: Int?,
            val status: Int?,
            val extras: Any?,
            val screenName: String = "",
        ) : Event()

        //retry previous steps
        data class Retry(val resumePoint: String? = null) : Event()
        data class ShowRegularScreen(val screen : String, val resumePoint: String? = null) : Event()
        data class IgnoreWarning(val warning: String) : Event()
    }

    init {
        // Posts whatever step the shared manager currently holds, so the event may be null.
        onEvent.postValue(TroubleshootingManager.instance.nextStep.toEvent())
    }

    fun ignoreWarning(warning: String) {
        this.ignoreWarning = warning
    }

    open fun retry(resumePoint: String? = null) {

    }

    open fun showRegularScreen(screen: String, resumePoint : String? = null) {

    }

    protected fun sendToTroubleshootingModule(
        screenName: String,
        eventName: String,
        data: Map<String, Any?>
    ) {
        // Input without ERROR_CODE is ignored entirely, and a value of another type under any read
        // key throws on its cast.
        val errorCode = data["ERROR_CODE"] as Int?
        errorCode?.let { code ->
            val msg = data["ERROR_MESSAGE"] as String?
            val statusCode = data["STATUS_CODE"] as Int?
            val type = data["TYPE"] as Int? ?: 0
            // An explicit COUNT skips recording the event. Otherwise the event is added and
            // attempt counts the returned events with the same code and type; for example, two
            // earlier matching entries plus this one give 3.
            val attemptCount = data["COUNT"] as Int?

            val attempt = attemptCount ?: TroubleshootingManager.instance.addAndGetEvents(
                TroubleshootingEvent(eventName, type, code, statusCode)
            ).count { code == it.errorCode && type == it.type }

            // The four consumed keys are removed, while COUNT and any other keys travel on as
            // extras. If conversion throws IllegalArgumentException, the error is logged and an
            // empty bundle is used.
            val extras = try {
                (data - "ERROR_CODE" - "ERROR_MESSAGE" - "STATUS_CODE" - "TYPE").toBundle()
            } catch (e: IllegalArgumentException) {
                NtgrLogger.ntgrLog(TAG, e.message)
                bundleOf()
            }

            with(TroubleshootingManager.instance) {
                handle(
                    screenName,
                    TroubleshootingManager.Symptom.Error(
                        eventName,
                        msg,
                        code,
                        type,
                        statusCode
                    ),
                    TroubleshootingManager.Symptom.Attempt(attempt),
                    TroubleshootingManager.Symptom.Extras(extras)
                )
            }

            // The step is read only after handle has run, so it reflects this failure.
            val event = TroubleshootingManager.instance.nextStep.toEvent()
            // toEvent cannot know the screen, so a NetworkError gets its screenName filled in here
            // instead of the empty default.
            onEvent.postValue(if (event is Event.NetworkError) event.copy(screenName = screenName) else event)
        }
    }


    /**
     * To uniformly handle [TroubleshootingManager] events.
     * **Events without an [TroubleshootingEvent.errorCode] are ignored.**
     * @param screenName Name of the screen to consider for troubleshooting
     * @param configStatusResult Result of the config status polling
     */
    fun handleConfigStatusError(
        screenName: String,
        configStatusResult: PollingResult<String>?
    ) {
        // Results other than PollingResult.Error, including null, produce no event.
        if (configStatusResult is PollingResult.Error<*>) {
            val apiName = configStatusResult.apiName
            // Unchecked cast: the error data is assumed to be a string-keyed map.
            val data = configStatusResult.data as Map<String, Any>
            sendToTroubleshootingModule(screenName, apiName, data)
        }
    }

}

/**
 * Maps each troubleshooting step to the matching Event. NetworkError keeps its default empty
 * screenName, RetryApi is only logged and yields null, and a null step stays null.
 */
private fun TroubleshootingStep?.toEvent(): BaseTSViewModel.Event? = when (this) {
    is TroubleshootingStep.ShowTroubleshootingScreen -> BaseTSViewModel.Event.ShowTroubleshootingScreen(
        screen.name,
        previousScreen,
        errorCode,
        extras
    )
    is TroubleshootingStep.ShowGenericDialog -> BaseTSViewModel.Event.NetworkError(
        apiPath,
        message,
        code,
        status,
        extras
    )
    is TroubleshootingStep.Retry -> BaseTSViewModel.Event.Retry(resumePoint)
    is TroubleshootingStep.ShowRegularScreen -> BaseTSViewModel.Event.ShowRegularScreen(screen, resumePoint)
    is TroubleshootingStep.IgnoreWarning -> BaseTSViewModel.Event.IgnoreWarning(warning)
    is TroubleshootingStep.RetryApi -> {
        NtgrLogger.ntgrLog(
            CommonExt.tagName(this),
            "TroubleshootingStep.RetryApi has no handler defined yet",
            NtgrLogger.LogType.E
        )
        null
    }
    null -> null
}
