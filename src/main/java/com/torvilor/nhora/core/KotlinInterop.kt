package com.torvilor.nhora.core

import com.torvilor.netgearup.core.utils.NtgrLogger
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CancellationException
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
            // Run the body inside the launched coroutine; its result is ignored and a failure is logged
            try { body() } catch (e: CancellationException) { throw e } catch (e: Exception) { NtgrLogger.ntgrLog("KotlinInterop", "callSuspend failed: ${e.message}", e) }
        }
    }
}
