/*
 * Measures timed transitions between a begin call and an end call, and sends each finished one as
 * an analytics event. begin stores a PendingTransition stamped with the current instant, either in
 * the single screen slot or in the custom map keyed by identifier. end takes the matching pending
 * entry, completes it into a payload map and hands that map to report. All changes to pending
 * state run as jobs on trackQueue, and all reporting runs on reportQueue; each queue is a
 * single-parallelism scope whose jobs chain through trackJob or reportJob. A begin that overwrites
 * a pending entry, or an end with no pending match, is tracked as a separate TransitionTracker
 * error event.
 */
package com.torvilor.nhora.core

import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.FirebaseEvent
import com.torvilor.nhora.util.CommonExt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import org.joda.time.Instant
import java.util.LinkedList

/**
 * dispatcherWrapper must expose default and io as CoroutineDispatcher instances, because both are
 * cast at construction and any other type throws there.
 */
internal class TransitionTrackerImpl constructor(val dispatcherWrapper: DispatcherWrapper): TransitionTracker {

    private val logTag = CommonExt.tagName(this)

    /**
     * Only one screen transition can be pending at a time; a second Screen begin replaces it after
     * reporting a start error.
     */
    private var pendingScreenTransition: TransitionTracker.PendingTransition? = null

    private var pendingCustomTransitions = mutableMapOf<String, TransitionTracker.PendingTransition>()
    /**
     * Holds the identifiers of ended custom transitions. A Custom type without allowRepeats is
     * never saved again once its identifier is here. Entries are only ever added, so repeating
     * types can leave duplicates.
     */
    private var completedCustomTransitions = mutableListOf<String>()

    /**
     * When false, every begin and end clears both the pending screen and the custom state instead
     * of tracking.
     */
    var trackingEnabled = true
    private val reportingEnabled = true
    private val featureEnabled = true
    /**
     * Set by ignoreNextEndTransition and consumed by the next Screen end; Custom ends pass through
     * and leave it set.
     */
    private var ignoreNextEndCall = false
    /**
     * Holds the identifier of the latest Screen end that was not ignored, and stays empty until
     * such an end arrives.
     */
    private var lastScreenName = ""

    /**
     * Holds payloads kept back while reporting or the feature is off; they are sent oldest first
     * before the next payload that goes out.
     */
    private val pendingReports: LinkedList<Map<String, Any>> = LinkedList()

    private val trackQueue = CoroutineScope((dispatcherWrapper.default as CoroutineDispatcher).limitedParallelism(1))
    private val reportQueue = CoroutineScope((dispatcherWrapper.io as CoroutineDispatcher).limitedParallelism(1))
    /**
     * Each new job on a queue joins the job recorded before it and then replaces it, so a job that
     * suspends still finishes before the next one touches shared state.
     */
    private var trackJob: Job? = null
    private var reportJob: Job? = null

    /**
     * Selects what flush clears: the screen slot, the custom map, or the pendingReports list.
     */
    enum class Target {
        SCREEN,
        CUSTOM,
        QUEUE
    }

    override fun begin(identifier: String, type: TransitionTracker.TransitionType, state: TransitionTracker.DataState) {
        // The start time is taken on the caller's thread before queueing, so time spent waiting in
        // the queue is not counted as part of the transition.
        val pendingTransition = TransitionTracker.PendingTransition(Instant.now(), type, identifier, state)

        if (!trackingEnabled) {
            flush(Target.SCREEN, Target.CUSTOM)
            return
        }

        // trackQueue runs one job at a time, in launch order, so pending state changes apply in
        // call order even on the multi-threaded default dispatcher.
        trackQueue.launch {
            trackJob?.join()
            trackJob = coroutineContext.job

            when (type) {
                is TransitionTracker.TransitionType.Screen -> {
                    NtgrLog.log(logTag, "Saving transition as pending ${pendingTransition.toPayload()}")

                    // A screen begin while another is pending reports both transitions and keeps
                    // only the new one.
                    pendingScreenTransition?.let { transition ->
                        reportStartError(type, transition, pendingTransition)
                    }

                    pendingScreenTransition = pendingTransition
                }
                is TransitionTracker.TransitionType.Custom -> {
                    // A repeated custom begin reports the clash and then overwrites the entry,
                    // unless the check below skips saving.
                    pendingCustomTransitions[identifier]?.let { transition ->
                        reportStartError(type, transition, pendingTransition)
                    }

                    // For example, a non-repeating Custom type with identifier "x" that was ended
                    // once is never pending again, so every later end for "x" becomes an end
                    // error.
                    if (type.allowRepeats || !completedCustomTransitions.contains(identifier)) {
                        NtgrLog.log(logTag, "Saving transition as pending ${pendingTransition.toPayload()}")
                        pendingCustomTransitions[identifier] = pendingTransition
                    }
                }
            }
        }
    }

    override fun begin(identifier: String) {
        begin(identifier, TransitionTracker.TransitionType.Screen, TransitionTracker.DataState.INITIAL)
    }

    /**
     * Restarts timing for lastScreenName as a Screen transition in the INITIAL state.
     */
    override fun begin() {
        if (lastScreenName.isEmpty()) {
            NtgrLog.log(logTag, "Dropping off begin call because lastScreenName is empty")
            return
        }
        begin(lastScreenName)
    }

    override fun end(identifier: String, type: TransitionTracker.TransitionType, state: TransitionTracker.DataState) {
        // The end time is captured before queueing, for the same reason as the start time in
        // begin.
        val endTime = Instant.now()

        if (!trackingEnabled) {
            flush(Target.SCREEN, Target.CUSTOM)
            return
        }

        // This check and the lastScreenName update run on the caller's thread, not on trackQueue.
        if (ignoreNextEndCall && type is TransitionTracker.TransitionType.Screen) {
            ignoreNextEndCall = false
            NtgrLog.log(logTag, "Dropping off end call for $identifier")
            return
        }

        val isScreen = (type == TransitionTracker.TransitionType.Screen)
        if (isScreen) {
            // Recorded even when no pending transition turns out to match.
            lastScreenName = identifier
        }

        trackQueue.launch {
            trackJob?.join()
            trackJob = coroutineContext.job

            val transition = when (type) {
                is TransitionTracker.TransitionType.Screen -> {
                    // The pending screen transition is used no matter which identifier it was
                    // begun with; the identifier passed to end goes to complete.
                    pendingScreenTransition?.also {
                        NtgrLog.log(logTag, "Using pending transition")
                        pendingScreenTransition = null
                    } ?: run {
                        reportEndError(identifier, type, state)
                        null
                    }
                }
                is TransitionTracker.TransitionType.Custom -> {
                    // Custom ends match by identifier and mark it completed, which blocks later
                    // non-repeating restarts.
                    pendingCustomTransitions.remove(identifier)?.also {
                        completedCustomTransitions.add(identifier)
                    } ?: run {
                        reportEndError(identifier, type, state)
                        null
                    }
                }
            }

            // Only a matched transition produces a payload, built by complete from its start, the
            // end time and the state.
            transition?.let {
                report(
                    it.complete(identifier, endTime, state)
                )
            }
        }
    }

    override fun end(identifier: String) {
        end(identifier, TransitionTracker.TransitionType.Screen, TransitionTracker.DataState.INITIAL)
    }

    override fun cancelPendingTransition(type: TransitionTracker.TransitionType, identifier: String?) {
        when (type) {
            is TransitionTracker.TransitionType.Screen -> cancelPendingScreenTransition(identifier)
            is TransitionTracker.TransitionType.Custom -> cancelPendingCustomTransition(identifier)
        }
    }

    override fun cancelPendingTransition(type: TransitionTracker.TransitionType) {
        cancelPendingTransition(type, null)
    }

    /**
     * A null name clears the slot unconditionally. A given name clears it only if it equals the
     * pending startIdentifier, so cancelling a stale screen leaves a newer one in place.
     */
    private fun cancelPendingScreenTransition(screen : String?) {
        if (screen == null) {
            flush(Target.SCREEN)
            return
        }

        trackQueue.launch {
            trackJob?.join()
            trackJob = coroutineContext.job

            if (screen == pendingScreenTransition?.startIdentifier) {
                pendingScreenTransition = null
            }
        }
    }

    /**
     * Removing an identifier here does not add it to completedCustomTransitions, so it can begin
     * again.
     */
    private fun cancelPendingCustomTransition(transition: String?) {
        if (transition == null) {
            flush(Target.CUSTOM)
            return
        }

        trackQueue.launch {
            trackJob?.join()
            trackJob = coroutineContext.job

            pendingCustomTransitions.remove(transition)
        }
    }

    override fun ignoreNextEndTransition() {
        ignoreNextEndCall = true
    }

    /**
     * Tracking targets are cleared on trackQueue and QUEUE on reportQueue, so each clear is
     * ordered only against the other work on its own queue.
     */
    private fun flush(vararg targets: Target) {
        trackQueue.launch {
            trackJob?.join()
            trackJob = coroutineContext.job

            if (targets.contains(Target.SCREEN)) {
                NtgrLog.log(logTag, "Clearing pending screen transition")
                pendingScreenTransition = null
            }
            if (targets.contains(Target.CUSTOM)) {
                NtgrLog.log(logTag, "Clearing pending custom transitions")
                pendingCustomTransitions.clear()
            }
        }
        if (targets.contains(Target.QUEUE)) {
            reportQueue.launch {
                reportJob?.join()
                reportJob = coroutineContext.job

                NtgrLog.log(logTag, "Clearing pending payload list")
                pendingReports.clear()
            }
        }
    }

    /**
     * Every payload is logged first. When sending, held payloads are drained before the current
     * one, so payloads go out in the order their report calls were queued.
     */
    private fun report(transition: Map<String, Any>) {
        reportQueue.launch {
            reportJob?.join()
            reportJob = coroutineContext.job

            log(transition)

            when {
                (ProductTypeUtils.isDebug() && ProductTypeUtils.isProd()) ->
                    NtgrLog.log(logTag, "Skipping report because of build type")
                (!reportingEnabled || !featureEnabled) -> {
                    NtgrLog.log(logTag, "Adding payload to pending list for later")
                    pendingReports.addLast(transition)
                }
                else -> {
                    NtgrLog.log(logTag, "Sending pending payload list")
                    while (!pendingReports.isEmpty()) {
                        val tran = pendingReports.removeFirst()
                        sendTransition(tran)
                    }
                    NtgrLog.log(logTag, "Sending current payload")
                    sendTransition(transition)
                }
            }
        }
    }

    private fun log(payload: Map<String, Any>) {
        // Expects CSTime to be a String holding a number, which is divided by 1000 and printed to
        // two decimals; for example, "1234" shows as 1.23s. A missing or non-String value throws
        // here, inside the report job.
        val logMessage = String.format(
            "Transition: %s -> %s: %.2fs (%s)",
            payload["Source"],
            payload["Result"],
            (payload["CSTime"] as String).toDouble() / 1000,
            payload["Type"]
        )

        NtgrLog.log(logTag, logMessage)
    }

    private fun sendTransition(transition: Map<String, Any>) {
         AnalyticsImpl.instance.track(
            TransitionEvent(transition)
        )
    }

    /**
     * Tracked straight away on trackQueue rather than through report, so it skips the build-type
     * check and the pending list.
     */
    private fun reportStartError(type: TransitionTracker.TransitionType, previousTransition: TransitionTracker.PendingTransition, newTransition: TransitionTracker.PendingTransition) {
        AnalyticsImpl.instance.track(
            FirebaseEvent("TransitionTracker",
                mutableMapOf<String, Any>(
            "action" to "begin",
            "type" to type.asString,
            "existing" to previousTransition.toPayload(),
            "new" to newTransition.toPayload()
            ))
        )
    }

    /**
     * The ended identifier is sent under "screen" for both screen and custom types.
     */
    private fun reportEndError(identifier: String, type: TransitionTracker.TransitionType, state: TransitionTracker.DataState) {
        AnalyticsImpl.instance.track(
            FirebaseEvent("TransitionTracker",
                mutableMapOf<String, Any>(
                "action" to "end",
                "screen" to identifier,
                "state" to state.asString,
                "type" to type.asString
            ))
        )
    }


}
