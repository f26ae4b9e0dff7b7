/*
 * Turns the error symptoms that onboarding screens report into a queue of troubleshooting steps,
 * which the caller then takes out one at a time. handle() sorts the symptoms into error, attempt
 * and extras. It then dispatches on the error type and code to branches that append a
 * troubleshooting or regular screen to the shared steps list. Some branches also append a retry or
 * ignore-warning step after the screen. nextStep removes the head of that list, so handle() must
 * run before polling, and steps that are never polled stay queued ahead of those added by later
 * calls. A separate capped history records named events and returns every held event sharing a
 * name.
 */
package com.torvilor.nhora.troubleshooting

import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.network.ChpErrorCodes
import com.torvilor.nhora.network.ErrorType
import com.torvilor.nhora.network.NetworkErrorCodes
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingEvent
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingManager
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingStep
import com.torvilor.nhora.router.storage.RouterRepository
import com.torvilor.nhora.screenrouting.model.ScreenRoutingScreenName
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingStep.IgnoreWarning
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingStep.Retry
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingStep.ShowRegularScreen
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingStep.ShowTroubleshootingScreen
import com.torvilor.nhora.util.CircularBuffer
import com.torvilor.nhora.util.tagName
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Troubleshooting manager is responsible for parsing and deciding what to do in troubleshooting
 */
class TroubleshootingManagerImpl : TroubleshootingManager {
    private val TAG = tagName()
    /**
     * FIFO queue shared by every branch: they append at the tail and nextStep removes from the
     * head. Nothing here clears it.
     */
    private val steps = LinkedList<TroubleshootingStep>()
    /**
     * Lazy, so the repository singleton is fetched on first use inside getUpdatedWPSvalue, not at
     * construction.
     */
    private val routerRepo by lazy { RouterRepository.getInstance() }
    /**
     * Starts false. It is written from an IO coroutine and read by the device-connectivity branch
     * of onServerError.
     */
    private var wpsSupported = false

    // max 50 troubleshooting events.
    private val troubleshootingEventHistory =
        CircularBuffer<TroubleshootingEvent>(maxCapacity = 50)

    /**
     * The launched coroutine is not awaited, so handle() goes on with whatever value wpsSupported
     * held before this refresh. Only an exact true from isWPSAvailable sets the flag; false or
     * null both give false.
     */
    private fun getUpdatedWPSvalue(){
        CoroutineScope(Dispatchers.IO).launch {
            wpsSupported = routerRepo.isWPSAvailable(NtgrEventManager.getRouterStatusModel().serialNumber) == true
        }
    }

    private fun addTroubleshootingEvent(event: TroubleshootingEvent) = troubleshootingEventHistory.add(event)

    /**
     * Linear scan that keeps events whose name equals any of the tags, in the buffer's iteration
     * order. Calling it with no tags returns an empty list.
     */
    private fun getEvents(vararg tags: String): List<TroubleshootingEvent> {
        val data = ArrayList<TroubleshootingEvent>()
        troubleshootingEventHistory.forEach {
            if (tags.contains(it.name))
                data.add(it)
        }
        return data
    }

    /**
     * The event is stored first, so the result includes it. For example, with two earlier events
     * of the same name still held, the list has three entries.
     */
    override fun addAndGetEvents(event: TroubleshootingEvent): List<TroubleshootingEvent> {
        addTroubleshootingEvent(event)
        return getEvents(event.name)
    }

    /**
     * Only the Error symptom decides what is queued. Attempt and extras only refine that choice.
     */
    override fun handle(screenName: String, vararg symptoms: TroubleshootingManager.Symptom) {
        getUpdatedWPSvalue()
        NtgrLogger.ntgrLog(TAG, "handle() called with: screenName = $screenName, symptoms = ${symptoms.contentDeepToString()}")

        // split the symptoms
        var error: TroubleshootingManager.Symptom.Error? = null
        var attempt: TroubleshootingManager.Symptom.Attempt? = null
        var extras: TroubleshootingManager.Symptom.Extras? = null
        // If several symptoms of the same kind are passed, the last one overwrites the earlier
        // ones.
        for (symptom in symptoms) {
            when (symptom) {
                is TroubleshootingManager.Symptom.Error -> error = symptom
                is TroubleshootingManager.Symptom.Attempt -> attempt = symptom
                is TroubleshootingManager.Symptom.Extras -> extras = symptom
            }
        }

        // parse the symptoms and decide
        error?.let {
            // Without an Error symptom nothing is queued and nextStep will not see a new step; the
            // case is only logged.
            onError(screenName, it, attempt, extras)
        } ?: run {
            NtgrLogger.ntgrLog(TAG, "handle: Symptom.Error missing")
        }
    }

    private fun onError(
        screenName: String,
        error: TroubleshootingManager.Symptom.Error,
        attempt: TroubleshootingManager.Symptom.Attempt?,
        extras: TroubleshootingManager.Symptom.Extras?
    ) {

        // Any type other than the two handled ones, including unrecognised ones, gets the general
        // screen. It uses the error's own code, or UNKNOWN_ERROR's code when the error has none.
        when (ErrorType.from(error.type)) {

            ErrorType.CHP_SERVER_ERROR -> onServerError(screenName, error, attempt, extras)

            ErrorType.GENERIC_NETWORK_ERROR -> onGenericNetworkError(screenName, error, attempt)

            else -> handleGeneralV2Direct(screenName, error.code ?: NetworkErrorCodes.UNKNOWN_ERROR.code)

        }
    }



    private fun onGenericNetworkError(
        screenName: String, error: TroubleshootingManager.Symptom.Error, attempt: TroubleshootingManager.Symptom.Attempt?
    ) {
        // Only the three connectivity codes get specific screens; every other network code goes
        // through the unknown-issue ladder.
        when (NetworkErrorCodes.from(error.code)) {

            NetworkErrorCodes.UNKNOWN_HOST_EXCEPTION,
            NetworkErrorCodes.SOCKET_TIMEOUT_EXCEPTION,
            NetworkErrorCodes.NO_INTERNET_CONNECTION -> {
                // Attempt 1 and 2 pick escalating messages. Anything else, including a missing
                // attempt or attempt 3 and above, shows STILL_HAVING_TROUBLE, each followed by a
                // retry.
                when (attempt?.count) {
                    1 -> tsScreenWithDefaultRetry(Troubleshooting.RAN_INTO_NETWORK_ISSUE, screenName, error)
                    2 -> tsScreenWithDefaultRetry(Troubleshooting.STILL_HAVING_NETWORK_ISSUE, screenName, error)
                    else -> tsScreenWithDefaultRetry(Troubleshooting.STILL_HAVING_TROUBLE, screenName, error)
                }
            }

            else -> handleUnknownIssue(screenName, error, attempt)
        }
    }

    private fun onServerError(
        screenName: String,
        error: TroubleshootingManager.Symptom.Error,
        attempt: TroubleshootingManager.Symptom.Attempt?,
        extras: TroubleshootingManager.Symptom.Extras?
    ) {

        // errorCode is the matched enum value and is reused below as the code placed on the
        // screen.
        when (val errorCode = ChpErrorCodes.from(error.code)) {

            // No matching enum value: show the general screen with the raw code, or
            // UNKNOWN_ERROR_UP_BACKEND's code if the raw code is null.
            null -> handleGeneralV2Direct(screenName, error.code ?: ChpErrorCodes.UNKNOWN_ERROR_UP_BACKEND.code)

            ChpErrorCodes.NO_CONFIGURATION_UPDATE_RECEIVED,
            ChpErrorCodes.DATABASE_NOT_CONNECTED,
            ChpErrorCodes.ONE_CLOUD_EXCEPTION,
            ChpErrorCodes.FAILED_TO_REGISTER_DEVICE_ACCOUNT,
            ChpErrorCodes.ERROR_FROM_X_CLOUD,
            ChpErrorCodes.UNKNOWN_ERROR_UP_BACKEND
            -> handleUnknownIssue(screenName, error, attempt)

            ChpErrorCodes.INVALID_SSO_TOKEN,
            ChpErrorCodes.USER_NOT_FOUND,
            ChpErrorCodes.USER_ID_EMAIL_SSO_TOKEN_NOT_MATCHED,
            ChpErrorCodes.MISSING_SSO_TOKEN
            -> {
                // A missing attempt counts as the first attempt here. For example, count 2 gives
                // STILL_ISSUE_WITH_YOUR_NETGEAR_ACCOUNT and count 5 gives STILL_HAVING_TROUBLE.
                val troubleshooting = when (attempt?.count ?: 1) {
                    1 -> Troubleshooting.ISSUE_WITH_YOUR_NETGEAR_ACCOUNT
                    2 -> Troubleshooting.STILL_ISSUE_WITH_YOUR_NETGEAR_ACCOUNT
                    else -> Troubleshooting.STILL_HAVING_TROUBLE
                }
                // Only the screen is queued, with no Retry step after it, unlike
                // tsScreenWithDefaultRetry.
                steps.addAll(
                    listOf(
                        ShowTroubleshootingScreen(
                            troubleshootingUI = troubleshooting, screenName = screenName, errorCode = errorCode.code
                        )
                    )
                )
            }

            ChpErrorCodes.DEVICE_NOT_ASSOCIATED_WITH_SAME_ACCOUNT,
            ChpErrorCodes.DEVICE_ASSOCIATED_WITH_DIFFERENT_ACCOUNT
            -> {
                // Same ladder as the account branch above: null or 1 maps to the first message, 2
                // to the second, and 3 and above to STILL_HAVING_TROUBLE.
                val troubleshooting = when (attempt?.count ?: 1) {
                    1 -> Troubleshooting.ISSUE_WITH_SSO_OR_FACTORY_RESET
                    2 -> Troubleshooting.STILL_ISSUE_WITH_SSO_OR_FACTORY_RESET
                    else -> Troubleshooting.STILL_HAVING_TROUBLE
                }
                steps.addAll(
                    listOf(
                        ShowTroubleshootingScreen(
                            troubleshootingUI = troubleshooting, screenName = screenName, errorCode = errorCode.code
                        )
                    )
                )
            }

            ChpErrorCodes.DEVICE_ALREADY_CONFIGURED,
            ChpErrorCodes.BLANK_STATE_CLEARED
            -> {
                // Same screen whatever the attempt count, with no retry queued.
                steps.addAll(
                    listOf(
                        ShowTroubleshootingScreen(
                            troubleshootingUI = Troubleshooting.PREVIOUSLY_SETUP, screenName = screenName, errorCode = errorCode.code
                        )
                    )
                )
            }

            // The only branch that forwards extras data to the screen. It queues IgnoreWarning
            // right after the screen, so the next poll after the screen yields it.
            ChpErrorCodes.CHECKLIST_SAME_WIFI ->
                steps.addAll(
                    listOf(
                        ShowTroubleshootingScreen(
                            troubleshootingUI = Troubleshooting.SAME_WIFI_WARNING,
                            screenName = screenName,
                            errorCode = errorCode.code,
                            extras = extras?.data
                        ),
                        IgnoreWarning(warning = TroubleshootingEventName.SAME_WIFI_WARNING)
                    )
                )

            ChpErrorCodes.FAILED_TO_CHECK_DEVICE_CAPABILITY,
            ChpErrorCodes.SETUP_TIME_WINDOW_EXPIRED_PLEASE_REBOOT,
            ChpErrorCodes.INVALID_DEVICE_OR_DEVICE_NOT_EXIST,
            ChpErrorCodes.DEVICE_OFFLINE,
            ChpErrorCodes.DEVICE_REGISTRATION_TIME_WINDOW_EXPIRED
            -> {
                when {
                    // Worked cases: WPS on at attempt 1 or 2 shows WPS_CANT_CONNECT_TO_ROUTER. WPS
                    // off at 1 or 2 shows CANT_CONNECT_TO_ROUTER. WPS on at 3 or 4 shows
                    // CANT_CONNECT_TO_ROUTER. Any other case (WPS off at 3, WPS on at 5, or a null
                    // count) shows SECURITY_FAIL_HAVING_TROUBLE.
                    wpsSupported && (attempt?.count == 1 || attempt?.count == 2) ->
                        tsScreenWithDefaultRetry(Troubleshooting.WPS_CANT_CONNECT_TO_ROUTER, screenName, error)
                    !wpsSupported && (attempt?.count == 1 || attempt?.count == 2) ->
                        tsScreenWithDefaultRetry(Troubleshooting.CANT_CONNECT_TO_ROUTER, screenName, error)
                    wpsSupported && (attempt?.count == 3 || attempt?.count == 4) ->
                        tsScreenWithDefaultRetry(Troubleshooting.CANT_CONNECT_TO_ROUTER, screenName, error)
                    else -> {
                        tsScreenWithDefaultRetry(Troubleshooting.SECURITY_FAIL_HAVING_TROUBLE, screenName, error)
                    }
                }
            }

            // Routes to the regular CONFIG_NOTIFY screen instead of a troubleshooting screen, and
            // queues no retry.
            ChpErrorCodes.PREVIOUS_CONFIGURATION_ATTEMPT_IN_PROGRESS,
            ChpErrorCodes.CLOUD_ONBOARDING_IN_PROGRESS ->
                steps.addAll(listOf(ShowRegularScreen(screenName = ScreenRoutingScreenName.CONFIG_NOTIFY.value)))

            ChpErrorCodes.DEVICE_NOT_ASSOCIATED_WITH_ANY_ACCOUNT -> {
                when (attempt?.count) {
                    // Attempts 1 and 2 resume at REGISTRATION instead of the error name. The
                    // fallback branch resumes at the error name.
                    1 -> tsScreenWithDefaultRetry(Troubleshooting.RAN_INTO_UNKNOWN_ISSUE_RESTART, screenName, error, TroubleshootingEventName.REGISTRATION)
                    2 -> tsScreenWithDefaultRetry(Troubleshooting.STILL_EXPERIENCING_ISSUE_RESTART, screenName, error, TroubleshootingEventName.REGISTRATION)
                    else -> tsScreenWithDefaultRetry(Troubleshooting.STILL_HAVING_TROUBLE, screenName, error)
                }
            }

            // These listed codes take the same path as the else branch below.
            ChpErrorCodes.INVALID_CONFIGURATION_REQUEST_DATA,
            ChpErrorCodes.COB_FEATURE_NOT_SUPPORTED,
            ChpErrorCodes.MISSING_HEADER,
            ChpErrorCodes.PARAMETER_MISSING_OR_EMPTY,
            ChpErrorCodes.API_KEY_EMPTY,
            ChpErrorCodes.API_KEY_INCORRECT,
            ChpErrorCodes.MAX_INVALID_ATTEMPT_LIMIT_REACHED,
            ChpErrorCodes.REMOTE_CONFIG_STATUS_TIMEOUT,
            ChpErrorCodes.REMOTE_CONFIG_STATUS_ERROR,
            ChpErrorCodes.MISSING_PARAMETERS -> {
                handleGeneralV2Direct(screenName, errorCode.code)
            }

            else -> handleGeneralV2Direct(screenName, errorCode.code)

        }

    }


    /**
     * @param screenName The name of the screen from which this flow was triggered.
     * @param errorCode API error code
     */
    private fun handleGeneralV2Direct(screenName: String, errorCode: Int) {
        // Queues a single screen with no retry, so the flow does not loop back on its own.
        steps.addAll(
            listOf(
                ShowTroubleshootingScreen(
                    troubleshootingUI = Troubleshooting.UNKNOWN_ERROR_GENERAL_V2_DIRECT,
                    screenName = screenName,
                    errorCode = errorCode
                ),
            )
        )
    }

    /**
     * This method is called when we are not able to get the reason directly.
     */
    private fun handleUnknownIssue(
        screenName: String, error: TroubleshootingManager.Symptom.Error, attempt: TroubleshootingManager.Symptom.Attempt?
    ) {
        // Counts outside 1 to 3, including null, queue nothing. If the queue was empty, nextStep
        // then returns null.
        when (attempt?.count) {
            1 -> tsScreenWithDefaultRetry(Troubleshooting.RAN_INTO_UNKNOWN_ISSUE, screenName, error)
            2 -> tsScreenWithDefaultRetry(Troubleshooting.STILL_EXPERIENCING_ISSUE, screenName, error)
            3 -> tsScreenWithDefaultRetry(Troubleshooting.STILL_HAVING_TROUBLE, screenName, error)
        }
    }


    /**
     * Troubleshooting screen followed by default retry
     * @param resumePoint This parameter is used when the resume point has to be different from error name.
     */
    private fun tsScreenWithDefaultRetry(
        troubleshootingUI: Troubleshooting,
        screenName: String,
        error: TroubleshootingManager.Symptom.Error,
        resumePoint: String? = null
    ) {
        // The screen is always followed by a Retry. error.code must not be null, because !! throws
        // otherwise. The resume point defaults to error.name.
        steps.addAll(
            listOf(
                ShowTroubleshootingScreen(
                    troubleshootingUI = troubleshootingUI, screenName = screenName, errorCode = error.code!!
                ), Retry(resumePoint ?: error.name)
            )
        )
    }

    /**
     * Gets the next step in the troubleshooting flow
     */
    override val nextStep: TroubleshootingStep?
        get() = steps.pollFirst().also {
        // pollFirst returns null on an empty queue, and that null is logged and returned as well.
        NtgrLogger.ntgrLog(TAG, "getNextStep() called. $it")
    }

}
