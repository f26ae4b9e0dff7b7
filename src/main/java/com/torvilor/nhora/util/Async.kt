/*
 * Models a load state: success with data, an error with a nullable Int, or loading.
 */
package com.torvilor.nhora.util

sealed class Async<out T> {
    data class Success<out T>(val data: T) : Async<T>()
    data class Error(val errorMessage: Int?) : Async<Nothing>()
    object Loading : Async<Nothing>()
}
