/*
 * Sealed, so a when over it must cover Loading, Success, Error and Failure; Success data is
 * untyped and may be null.
 */
package com.torvilor.nhora.arincentive

sealed class ARIncentiveResultState {

    object Loading : ARIncentiveResultState()
    data class Success(val data: Any?) : ARIncentiveResultState()
    data class Error(val code: Int?, val message: String?) : ARIncentiveResultState()
    class Failure(val message: String?) : ARIncentiveResultState()
}
