@file:JvmName("PollingResultKt")

package com.torvilor.nhora.onboarding.cob.configurestatus

/**
 * Returns `true` if this instance represents success of the operation.
 */
val PollingResult<*>.succeeded
    get() = this is PollingResult.Success<*>
