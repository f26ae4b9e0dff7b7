/*
 * Tracking-map callback that sets the Result entry to started, replacing any earlier value.
 */
package com.torvilor.nhora.dashboard.topology

internal object StartedTrack : (MutableMap<String, Any>) -> Unit {
    override fun invoke(map: MutableMap<String, Any>) {
        map["Result"] = "started"
    }
}
