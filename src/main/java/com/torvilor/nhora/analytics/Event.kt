package com.torvilor.nhora.analytics

import com.torvilor.netgearup.core.control.NtgrEventManager

/**
 * Class to represent a generic analytics event. The base event contains the name for the event,
 * optional set of key value attributes in the [payload], type of the event using [type], by default
 * the type is set to [NtgrEventManager.EventType.ALL].
 */
open class Event(
    val name: String,
    val payload: MutableMap<String, Any> = mutableMapOf(),
    val type: NtgrEventManager.EventType = NtgrEventManager.EventType.ALL,
    val includeUserProperties: Boolean = true
) {
    /**
     * Builds the payload in place with the lambda, so type stays ALL and user properties stay
     * included.
     */
    constructor(name: String, payload: MutableMap<String, Any>.() -> Unit) : this(name, mutableMapOf<String, Any>().apply(payload))
}
