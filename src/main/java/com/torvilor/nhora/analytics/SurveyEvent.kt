/*
 * Packs a survey's type, response, result, serial number and reason into a glassbox event under
 * the debug survey name.
 */
package com.torvilor.nhora.analytics

import com.torvilor.netgearup.core.control.NtgrEventManager

class SurveyEvent(
    type: String,
    response: String,
    result: String,
    serialNumber: String,
    reason: String?
) :
    Event(DEBUG_SURVEY_EVENT_NAME, type = NtgrEventManager.EventType.GLASSBOX) {

    init {
        payload.run {
            put(TYPE, type)
            put("Response", response)
            put(RESULT, result)
            put(SERIAL_NUMBER, serialNumber)
            // A null reason becomes an empty string.
            put("Reason", reason ?: "")
        }
    }
}
