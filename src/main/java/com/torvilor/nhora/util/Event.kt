package com.torvilor.nhora.util

/**
 * Wraps a value that is to be handled once, such as a one-off UI event sent through LiveData.
 */
class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    /**
     * Hands out the content the first time only; later calls get null.
     */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else {
            hasBeenHandled = true
            content
        }
}
