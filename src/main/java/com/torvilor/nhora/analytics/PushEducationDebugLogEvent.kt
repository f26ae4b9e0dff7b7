/*
 * Builds a Glassbox DebugLog event recording a push education result, with the timestamp and the
 * resurface and denied counts read from the given LocalStorageModel at construction.
 */
package com.torvilor.nhora.analytics

import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.model.LocalStorageModel

/* Event to track push education steps */
class PushEducationDebugLogEvent constructor(result: String, localStorageModel: LocalStorageModel) : Event("DebugLog", type = NtgrEventManager.EventType.GLASSBOX) {
    init {
        payload["Type"] = "PushEducationDebugLog"
        payload["Result"] = result
        val timestamp: String = localStorageModel.showPushEduScreenTimeStamp
        payload["timestamp"] = timestamp
        // The counts are stored as strings, so every payload value here is a String.
        payload["resurfaceCount"] = localStorageModel.pushEduScreenResurfaceCount.toString()
        payload["deniedCount"] = localStorageModel.pushDeniedCount.toString()
    }
}
