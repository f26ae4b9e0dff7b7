/*
 * Defines an event name, its key names and two source values, plus holders for one result and
 * source.
 */
package com.torvilor.netgearup.core.control

class LoadMobileConfigEvent {

    companion object {
        const val EVENT_NAME = "LoadMobileConfig"

        const val KEY_RESULT = "Result"

        const val KEY_SOURCE = "Source"
        const val SOURCE_CACHE = "cache"
        const val SOURCE_BUNDLE = "bundle"
    }

    /**
     * Reading either field before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var result: String
    lateinit var source: String
}
