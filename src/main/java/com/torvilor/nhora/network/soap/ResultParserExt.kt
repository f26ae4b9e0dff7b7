/*
 * Turns a Retrofit response into a Result. parseResult succeeds only when the HTTP status is 2xx,
 * a body is present and mapResponseCode returns 0. Any other case becomes a NetworkError failure:
 * a nonzero body code gives SOAP_SERVER_ERROR, while a missing body or a non-2xx status gives
 * GENERIC_NETWORK_ERROR with its own sub-code.
 */
package com.torvilor.nhora.network.soap

import com.torvilor.nhora.network.Error
import com.torvilor.nhora.network.ErrorType
import com.torvilor.nhora.network.NetworkError
import com.torvilor.nhora.network.NetworkErrorCodes
import com.torvilor.nhora.util.Result
import retrofit2.Response

fun <T, V> Response<T>.parseResult(
    mapData: (T) -> V,
    mapResponseCode: (T) -> Int,
): Result<Error, V> {
    return if (isSuccessful) {
        body()?.let { body ->
            val errorCode = mapResponseCode(body)
            // A nonzero code, such as 401, goes to parseServerError, which calls mapResponseCode
            // on the body a second time.
            if (errorCode == 0)
                Result.success(mapData(body))
            else
                parseServerError(
                    mapResponseCode(
                        body
                    )
                )
        } ?: emptyResponseError()
    } else {
        parseError()
    }
}

fun <T, V> Response<T>.parseServerError(
    mapResponseCode: Int,
): Result<Error, V> {
    return Result.failure(
        NetworkError(
            ErrorType.SOAP_SERVER_ERROR.code,
            code(),
            mapResponseCode,
            message()
        )
    )
}

/**
 * The success type is Nothing, so this result fits any V at the elvis fallback in parseResult.
 */
fun <T> Response<T>.emptyResponseError(): Result<Error, Nothing> {
    return Result.failure(
        NetworkError(
            ErrorType.GENERIC_NETWORK_ERROR.code,
            code(),
            NetworkErrorCodes.EMPTY_RESPONSE.code,
            "No response body"
        )
    )
}

/**
 * Used for non-2xx statuses. The message is the error body text when there is one, and the HTTP
 * reason phrase otherwise.
 */
fun <T, V> Response<T>.parseError(): Result<Error, V> {
    return Result.failure(
        NetworkError(
            ErrorType.GENERIC_NETWORK_ERROR.code,
            code(),
            NetworkErrorCodes.MALFORMED_STATUS_BODY.code,
            errorBody()?.string() ?: message()
        )
    )
}

/**
 * The same as [Response.parseResult], with the response passed first.
 */
@JvmName("parseResponseResult")
fun <T, V> parseResult(
    response: Response<T>,
    responseItems: (T) -> V,
    responseCode: (T) -> Int,
): Result<Error, V> = response.parseResult(responseItems, responseCode)
