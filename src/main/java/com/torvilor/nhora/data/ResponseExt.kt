package com.torvilor.nhora.data

import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.network.Error
import com.torvilor.nhora.util.Result

// ---------------------------------------------------------------------------------------------
// Extension function for responses
// ---------------------------------------------------------------------------------------------
/*
 * Repetitive error handling is reduced by automatically
 * converting the result into [ActionResult] and
 * providing a single entry to this extension function.
 *
 * This is the basic type of error handling:
 *
 * result = when (result) {
 *     is NoInternet -> actionResult()
 *     is NetworkError -> actionResult()
 *     is TagAndException -> actionResult()
 *     ...
 * }
 */
inline fun <T> Result<Error, T?>.handleResponse(caller: String): ActionResult {
  // The success value is discarded, so a null payload still counts as ActionResult.Success.
  return when(this) {
    is Result.Success -> ActionResult.Success
    is Result.Failure -> {
      // caller becomes the log tag, so the error is logged under the calling class's name.
      NtgrLogger.ntgrLog(caller, "handleResponse::received error $value")
      ActionResult.Failure(value)
    }
  }
}

@JvmName("handleResponseOf") fun <T> handleResponse(result: Result<Error, T?>, caller: String): ActionResult = result.handleResponse(caller)
