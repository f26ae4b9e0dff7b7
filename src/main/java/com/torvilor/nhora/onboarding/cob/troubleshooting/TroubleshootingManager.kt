package com.torvilor.nhora.onboarding.cob.troubleshooting

import android.os.Bundle
import androidx.core.os.bundleOf
import com.torvilor.nhora.troubleshooting.TroubleshootingManagerImpl

/**
 * Takes the errors the onboarding screens meet (as symptoms) and queues the steps to get past
 * them; screens take the steps one by one through [nextStep].
 */
interface TroubleshootingManager {

    /**
     * The next queued step, removed from the queue, or null when none is left.
     */
    val nextStep: TroubleshootingStep?

    /**
     * Records the event and returns the recorded events of the same name, this one included.
     */
    fun addAndGetEvents(event: TroubleshootingEvent): List<TroubleshootingEvent>

    fun handle(screenName: String, vararg symptoms: Symptom)

    fun handle(screenName: String, symptom: Symptom, symptom2: Symptom, symptom3: Symptom) =
        handle(screenName, *arrayOf(symptom, symptom2, symptom3))

    sealed class Symptom {
        /**
         * An API error: the API name, its message, error code, error type and HTTP status.
         */
        data class Error(
            val name: String,
            val message: String?,
            val code: Int?,
            val type: Int,
            val status: Int?
        ) : Symptom()

        /**
         * How many times the same error was met so far.
         */
        data class Attempt(val count: Int) : Symptom()

        /**
         * Extra data of the error, handed on to the troubleshooting screen, which reads it from its
         * "data" extra (e.g. the same-Wi-Fi warning's ssid).
         */
        data class Extras(private val extras: Bundle) : Symptom() {
            val data: Bundle get() = bundleOf(TroubleshootingFragment.EXTRA_DATA to extras)
        }
    }

    companion object {
        val instance: TroubleshootingManager by lazy { TroubleshootingManagerImpl() }
    }
}
