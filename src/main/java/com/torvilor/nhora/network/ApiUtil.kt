package com.torvilor.nhora.network

import com.google.gson.JsonSyntaxException
import com.torvilor.logging.NtgrLog
import com.torvilor.nhora.network.chp.ChpErrorCodes
import com.torvilor.nhora.util.Result
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import org.simpleframework.xml.core.ValueRequiredException

/**
 * Delay unit is milliseconds throughout, since these values go straight to coroutine delay().
 */
private const val API_RETRY_TIME = 500L // 500 milliseconds
private const val NETWORK_RETRY_TIME = 5000L // 5 seconds
private const val SERVER_ERROR_RETRY_TIME = 10000L // 10 seconds
private const val MAX_API_RETRY_NUMBER = 1
private const val MAX_NETWORK_RETRY_NUMBER = 3
/**
 * Evaluates to 2, so the listed CHP server errors get one more retry than the default API retry.
 */
private const val SERVER_ERROR_RETRY_NUMBER = MAX_API_RETRY_NUMBER + 1
/**
 * Shared Retry returned by every check below whenever no further attempt should be made.
 */
private val NO_RETRY = Retry()
private const val TAG = "ApiUtil"


/*--------------------------------------------------------------------------------------*/
//                             Exception wrappers for network call.
/*--------------------------------------------------------------------------------------*/
/**
 *  This should be the first method to be used for all network calls
 *  It will catch all types of exceptions and convert it into appropriate Error class
 *  Also determines if retry of api is required, and retry api call accordingly, for configured number of times
 *
 *  This function should be called in suspended or couroutine scope only.
 *
 *
 * @param body Network API to call, multiple async or sync method calls can be retired in any combination
 * @return Result<Error, *> instance of Result class with either Success or Failure instance
 *
 * */
suspend fun <R> retryWithErrorWrapper(body: suspend () -> Result<Error, R>): Result<Error, R> {
    // Counts completed attempts. It is raised before each check, so a value of 1 means only the
    // first call has run.
    var runAttemptCount = 0

    // The first call happens before the loop, so the body always runs at least once.
    var result: Result<Error, R> = tryCatchWrapper(body)

    // Ends only when a check stops asking for retries. Every retrying branch is capped by
    // runAttemptCount, so the loop is bounded: 4 calls at most for network errors.
    do {
        runAttemptCount++
        val shouldRetry = shouldRetryCheckWithResult(result, runAttemptCount)
        if (shouldRetry.isRetryRequired) {
            // Falls back to 500 ms when the Retry carries no delay.
            val delayTime = shouldRetry.delay ?: API_RETRY_TIME

            delay(delayTime)

            NtgrLog.log(TAG, "retry $runAttemptCount after ${shouldRetry.delay} ms delay")
        }
        if (shouldRetry.isRetryRequired) {
            result = tryCatchWrapper(body)
        } else {
            break
        }
    } while (true)

    return result
}

/**
 *  This function catches all types of exceptions and convert it into appropriate Error class
 *
 * @param body Network API to call, multiple async or sync method calls can be retired in any combination
 * @return Result<Error, *> instance of Result class with either Success or Failure instance
 * */
private suspend fun <R> tryCatchWrapper(body: suspend () -> Result<Error, R>): Result<Error, R> {
    // Every exception caught here becomes a Failure with GENERIC_NETWORK_ERROR. The sub-code
    // records the exception kind, and the message falls back to the exception's simple class name
    // when it is null.
    return try {
        body()
    } catch (e: UnknownHostException) {
        val message = e.message ?: e.javaClass.simpleName
        Result.failure(
            NetworkError(
                ErrorType.GENERIC_NETWORK_ERROR.code,
                0,
                subErrorCode = NetworkErrorCodes.UNKNOWN_HOST_EXCEPTION.code,
                subErrorMessage = message
            )
        )
    } catch (e: IllegalArgumentException) {
        val message = e.message ?: e.javaClass.simpleName
        Result.failure(
            NetworkError(
                ErrorType.GENERIC_NETWORK_ERROR.code,
                0,
                subErrorCode = NetworkErrorCodes.ILLEGAL_ARGUMENT_EXCEPTION.code,
                subErrorMessage = message
            )
        )
    } catch (e: SocketTimeoutException) {
        val message = e.message ?: e.javaClass.simpleName
        Result.failure(
            NetworkError(
                ErrorType.GENERIC_NETWORK_ERROR.code,
                0,
                subErrorCode = NetworkErrorCodes.SOCKET_TIMEOUT_EXCEPTION.code,
                subErrorMessage = message
            )
        )
    } catch (e: SSLException) {
        val message = e.message ?: e.javaClass.simpleName
        Result.failure(
            NetworkError(
                ErrorType.GENERIC_NETWORK_ERROR.code,
                0,
                subErrorCode = NetworkErrorCodes.SSL_EXCEPTION.code,
                subErrorMessage = message
            )
        )
    } catch (e: ConnectException) {
        val message = e.message ?: e.javaClass.simpleName
        Result.failure(
            NetworkError(
                ErrorType.GENERIC_NETWORK_ERROR.code,
                0,
                subErrorCode = NetworkErrorCodes.CONNECTION_EXCEPTION.code,
                subErrorMessage = message
            )
        )
    } catch (e: NullPointerException) {
        val message = e.message ?: e.javaClass.simpleName
        Result.failure(
            NetworkError(
                ErrorType.GENERIC_NETWORK_ERROR.code,
                0,
                subErrorCode = NetworkErrorCodes.NULL_POINTER_EXCEPTION.code,
                subErrorMessage = message
            )
        )
    } catch (e: ValueRequiredException) {
        val message = e.message ?: e.javaClass.simpleName
        Result.failure(
            NetworkError(
                ErrorType.GENERIC_NETWORK_ERROR.code,
                0,
                subErrorCode = NetworkErrorCodes.VALUE_REQUIRED_EXCEPTION.code,
                subErrorMessage = message
            )
        )
    } catch (e: JsonSyntaxException) {
        val message = e.message ?: JsonSyntaxException::class.java.simpleName
        Result.failure(
            NetworkError(
                ErrorType.GENERIC_NETWORK_ERROR.code,
                0,
                subErrorCode = NetworkErrorCodes.JSON_SYNTAX_EXCEPTION.code,
                subErrorMessage = message
            )
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        val message = e.message ?: e.javaClass.simpleName
        Result.failure(
            NetworkError(
                ErrorType.GENERIC_NETWORK_ERROR.code,
                0,
                subErrorCode = NetworkErrorCodes.UNKNOWN_ERROR.code,
                subErrorMessage = message
            )
        )
    }
}




/*--------------------------------------------------------------------------------------*/
//                                      Error Checks
/*--------------------------------------------------------------------------------------*/

/**
 *  This check if given result is success or failure.
 *  If failure, it determines if retry is required or not
 *
 * @param result result instance which could be Success or Failure
 * @param runAttemptCount number of attempt
 * @return Retry  instance of retry class that contains info about retry
 *
 * */
private fun <R> shouldRetryCheckWithResult(result: Result<Error, R>, runAttemptCount: Int): Retry {
    return when (result) {
        is Result.Success -> {
            //success, retry not required
            NO_RETRY
        }
        is Result.Failure -> {
            //failure, check if api retry is required or not based on error
            shouldRetryCheckWithError(result.value, runAttemptCount)
        }
    }
}

/**
 * Only generic network, SOAP server and CHP server error types can retry. Any other type fails
 * after the first attempt.
 */
private fun shouldRetryCheckWithError(error: Error, runAttemptCount: Int): Retry {
    val isRetryRequired: Retry = when (error.type) {
        ErrorType.GENERIC_NETWORK_ERROR.code -> genericNetworkErrorRetries(
            error,
            runAttemptCount
        )
        ErrorType.SOAP_SERVER_ERROR.code -> soapServerErrorRetries(error, runAttemptCount)
        ErrorType.CHP_SERVER_ERROR.code -> chpServerErrorRetries(error, runAttemptCount)
        else -> NO_RETRY
    }
    return isRetryRequired
}

private fun genericNetworkErrorRetries(error: Error, runAttemptCount: Int): Retry {
    return when (NetworkErrorCodes.from(error.code)) {
        NetworkErrorCodes.UNKNOWN_HOST_EXCEPTION,
        NetworkErrorCodes.CONNECTION_EXCEPTION,
        NetworkErrorCodes.SSL_EXCEPTION,
        NetworkErrorCodes.SSL_HANDSHAKE_EXCEPTION,
        NetworkErrorCodes.SOCKET_TIMEOUT_EXCEPTION -> {
            // Backoff grows linearly: 5000, 10000, then 15000 ms before the first, second and
            // third retries.
            val delayTime = NETWORK_RETRY_TIME * runAttemptCount
            Retry(
                runAttemptCount <= MAX_NETWORK_RETRY_NUMBER,
                delayTime
            ) // maximum three retries
        }
        // Unclassified failures are not retried, because repeating an unknown error is not
        // expected to help.
        NetworkErrorCodes.UNKNOWN_ERROR -> {
            NO_RETRY
        }
        else -> {
            NO_RETRY
        }
    }
}

private fun soapServerErrorRetries(error: Error, runAttemptCount: Int): Retry {
    return when (error.code) {
        // These SOAP codes get a single retry after 500 ms. Every other SOAP code fails at once.
        450, 455, 460, 503 -> {
            //retry for maximum 1 time
            Retry(runAttemptCount <= MAX_API_RETRY_NUMBER, API_RETRY_TIME)
        }
        else -> {
            NO_RETRY
        }
    }
}


private fun chpServerErrorRetries(error: Error, runAttemptCount: Int): Retry {
    return when (ChpErrorCodes.from(error.code)) {
        // These are account or token problems, so repeating the same request cannot succeed.
        ChpErrorCodes.INVALID_SSO_TOKEN,
        ChpErrorCodes.USER_NOT_FOUND,
        ChpErrorCodes.USER_ID_EMAIL_SSO_TOKEN_NOT_MATCHED,
        ChpErrorCodes.DATABASE_NOT_CONNECTED,
        ChpErrorCodes.MAX_INVALID_ATTEMPT_LIMIT_REACHED -> {
            NO_RETRY
        }
        ChpErrorCodes.ONE_CLOUD_EXCEPTION,
        ChpErrorCodes.ERROR_FROM_X_CLOUD,
        ChpErrorCodes.FAILED_TO_REGISTER_DEVICE_ACCOUNT -> {
            // Waits 10000 ms, then 20000 ms, for up to two retries.
            val delayTime = SERVER_ERROR_RETRY_TIME * runAttemptCount
            Retry(runAttemptCount <= SERVER_ERROR_RETRY_NUMBER, delayTime)
        }
        else -> {
            // Any other CHP code gets one retry after 500 ms.
            Retry(runAttemptCount <= MAX_API_RETRY_NUMBER, API_RETRY_TIME)
        }
    }
}
