package com.torvilor.nhora.util

import androidx.lifecycle.Observer

/**
 * [Observer] which is able to handle [Event] and it's content. When [Event] is not handled
 * it's content is passed to the [onEventUnhandledContent] lambda.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>) {
        // Null events are ignored; only content that the event still hands out reaches the lambda.
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
