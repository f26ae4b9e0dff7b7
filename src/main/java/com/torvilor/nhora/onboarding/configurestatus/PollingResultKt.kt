@file:JvmName("PollingResultKt")

package com.torvilor.nhora.onboarding.configurestatus

/**
 * True if this result is a [PollingResult.Success].
 */
val PollingResult<*>.succeeded: Boolean
    get() = this is PollingResult.Success
