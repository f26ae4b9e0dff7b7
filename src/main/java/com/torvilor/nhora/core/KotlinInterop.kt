package com.torvilor.nhora.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object KotlinInterop {

    private val dispatcherWrapper = DispatcherWrapper.instance

    fun getDispatcherWrapper() = dispatcherWrapper

    /**
     * Lets Java callers start a suspend block without waiting. It runs on the IO dispatcher, and
     * its result is discarded.
     */
    @JvmStatic
    fun callSuspend(body: suspend () -> Unit) {
        CoroutineScope(dispatcherWrapper.io).launch {
            // Start the body directly with a completion that ignores the result
            body.startCoroutineUninterceptedOrReturn(Continuation(coroutineContext) {})
        }
    }
}
