/*
 * Base for use cases that push results into a Channel without suspending and expose that channel
 * as a Flow.
 */
package com.torvilor.nhora.armor.data

import com.torvilor.logging.NtgrLog
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

open class ArmorCoreUseCase {

    companion object {
        private const val TAG = "ArmorCoreUseCase"
    }

    protected fun <T> getResultFlow(resultChannel: Channel<T>): Flow<T> = resultChannel.receiveAsFlow()

    fun <T> setCallbackResult(value: T, channel: Channel<T>) {
        // trySend never suspends; if the channel is full or closed, the value is dropped and only
        // logged.
        val result = channel.trySend(value)
        if (result.isSuccess) {
            NtgrLog.log(TAG, "successfully emitted")
        } else {
            NtgrLog.log(TAG, "failed")
        }
    }

}
