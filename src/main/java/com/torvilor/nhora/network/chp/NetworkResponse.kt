/*
 * Wraps a decoded reply as either a typed value or an Error.
 */
package com.torvilor.nhora.network.chp

import com.torvilor.nhora.network.Error

sealed class NetworkResponse<T> {
    data class Success<T>(val value: T): NetworkResponse<T>()
    data class Failure<T>(val error: Error): NetworkResponse<T>()
}
