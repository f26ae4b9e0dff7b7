/*
 * Derives StateFlows from other StateFlows: mapLatest cancels a transform still running when a
 * newer value arrives, and stateIn with Eagerly starts collecting in the scope at once.
 */
package com.torvilor.nhora.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

private const val StopTimeoutMillis: Long = 5_000

val whileUiSubscribed = SharingStarted.WhileSubscribed(StopTimeoutMillis)

/**
 * Seeds with transform(value), so the current value is usually transformed twice.
 */
fun <T, K> StateFlow<T>.mapState(scope: CoroutineScope, transform: (T) -> K): StateFlow<K> =
    mapLatest {
        transform(it)
    }.stateIn(scope, SharingStarted.Eagerly, transform(value))

fun <T, K> StateFlow<T>.mapState(scope: CoroutineScope, initialValue: K, transform: suspend (T) -> K): StateFlow<K> =
    mapLatest {
        transform(it)
    }.stateIn(scope, SharingStarted.Eagerly, initialValue)
