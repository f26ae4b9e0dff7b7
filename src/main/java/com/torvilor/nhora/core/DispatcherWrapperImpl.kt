/*
 * Maps main, io and default to Dispatchers Main, IO and Default, read on each access.
 */
package com.torvilor.nhora.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class DispatcherWrapperImpl : DispatcherWrapper {

    override val main: CoroutineContext
        get() = Dispatchers.Main

    override val io: CoroutineContext
        get() = Dispatchers.IO

    override val default: CoroutineContext
        get() = Dispatchers.Default
}
