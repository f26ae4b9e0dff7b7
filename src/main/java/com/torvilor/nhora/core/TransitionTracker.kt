package com.torvilor.nhora.core

import androidx.annotation.VisibleForTesting

import org.apache.commons.lang3.ObjectUtils
import org.joda.time.Duration
import org.joda.time.Instant

interface TransitionTracker {

    /**
     * Starts a custom transition tracker that will use the payload from the most recent successful
     * screen transition.
     */
    fun begin()

    /**
     * Starts a custom transition tracker that will use the given payload when complete.
     */
    fun begin(identifier: String)

    /**
     * Starts a screen transition tracker.
     */
    fun begin(identifier: String, type: TransitionType, state: DataState)

    /**
     * Ends the wrapping current transition tracker if it was started with [begin].
     */
    fun end(identifier: String)

    /**
     * Ends a screen transition tracker if it was started with [begin].
     */
    fun end(identifier: String, type: TransitionType, state: DataState)

    /**
     * Cancels the start of a screen transition tracker.
     */
    fun cancelPendingTransition(type: TransitionType)

    /**
     * Cancels the start of a custom transition tracker.
     */
    fun cancelPendingTransition(type: TransitionType, identifier: String?)

    /**
     * Tell the screen transition tracker to ignore the next end call.
     */
    fun ignoreNextEndTransition()

    sealed class TransitionType(val asString: String) {
        object Screen : TransitionType("ScreenResponseTime")
        // Screen reports as ScreenResponseTime and Custom as CustomResponseTime. Only Custom
        // carries the allowRepeats flag.
        data class Custom(val allowRepeats: Boolean = false) : TransitionType("CustomResponseTime")
    }

    enum class DataState(val asString: String) {
        INITIAL("initial"),
        CACHED("cached"),
        DSYNC("dsync")
    }

    data class PendingTransition(
        val startTime: Instant,
        val type: TransitionType,
        val startIdentifier: String,
        val state: DataState
    ) {

        /**
         * Payload without timing or Result; it uses the same Source and Type keys as complete().
         */
        fun toPayload(): Map<String, Any> = buildMap {
            put("Source", startIdentifier)
            put("Type", state.asString)
        }

        fun complete(endIdentifier: String, endTime: Instant, state: DataState): Map<String, Any> {
            // Elapsed milliseconds between start and end; for example, start 1000 ms and end 1250
            // ms give a CSTime of 250.
            val diffMS = Duration(startTime, endTime).millis
            // ObjectUtils.max compares enums by declaration order (INITIAL < CACHED < DSYNC), so
            // the later state wins. For example, a CACHED start with a DSYNC end reports dsync.
            val lowestState = ObjectUtils.max(this.state, state)
            return buildMap {
                put("Source", startIdentifier)
                put("CSTime", diffMS.toString())
                put("Type", lowestState.asString)
                // Only screen transitions report the end identifier as Result.
                if (type is TransitionType.Screen) {
                    put("Result", endIdentifier)
                }
            }
        }
    }

    companion object {
        @VisibleForTesting
        var INSTANCE: TransitionTracker? = null

        @JvmStatic
        fun get(): TransitionTracker = INSTANCE ?: synchronized(this) {
            INSTANCE ?: TransitionTrackerImpl(
                DispatcherWrapper.getInstance()
            ).also { INSTANCE = it }
        }
    }
}
