package com.torvilor.nhora.data

import com.torvilor.nhora.network.Error

/***
 * ActionResult reduces a [Result<E, T>] to the outcome of an action.
 * The [Success] member carries no value.
 * The [Failure] member contains the [Error] value.
 */
sealed class ActionResult {
    class Failure(val error: Error) : ActionResult()
    /**
     * This is an object, so every success is the same instance and compares equal.
     */
    object Success : ActionResult()
}
