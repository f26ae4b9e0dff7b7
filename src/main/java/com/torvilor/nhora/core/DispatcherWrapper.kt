package com.torvilor.nhora.core

import kotlin.coroutines.CoroutineContext

/**
 * Coroutine contexts for main, IO and default work, so they can be swapped in tests.
 */
interface DispatcherWrapper {

    val main: CoroutineContext

    val io: CoroutineContext

    val default: CoroutineContext

    companion object {
        @get:JvmName("instance")
        val instance: DispatcherWrapper by lazy { DispatcherWrapperImpl() }

        @JvmStatic
        fun getInstance(): DispatcherWrapper = instance
    }
}
