package com.torvilor.nhora.network.chp

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.torvilor.nhora.network.Error
import com.torvilor.nhora.network.ErrorType
import com.torvilor.nhora.network.NetworkError
import com.torvilor.nhora.network.NetworkErrorCodes
import com.torvilor.nhora.util.Result
import retrofit2.Response

/**
 * Extension function on [Response] that parses a [NetworkResponse] and maps the result.
 *
 * This function handles three main scenarios:
 * 1.  **Successful HTTP Response with a valid body:** It maps the response body to a new type `V`
 *     using the provided `mapSuccess` function and returns a [com.torvilor.nhora.util.Result.Success].
 * 2.  **Successful HTTP Response but with a failure payload:** If the response body is a
 *     [NetworkResponse.Failure], it extracts the embedded [Error] and returns it as a
 *     [com.torvilor.nhora.util.Result.Failure].
 * 3.  **Unsuccessful HTTP Response (e.g., 4xx, 5xx status codes):** It parses the error body,
 *     attempting to deserialize it into a [NetworkError] object. If parsing fails, it uses a
 *     fallback [NetworkError] with the raw body string. The resulting error is returned as a
 *     [com.torvilor.nhora.util.Result.Failure].
 *
 * @param T The expected type of the successful response body.
 * @param V The type to map the successful response body to.
 * @param mapSuccess A function to transform the success value `T` into `V`.
 * @return A [com.torvilor.nhora.util.Result] containing either the mapped success value `V` or a [NetworkError].
 */
fun <T, V> Response<NetworkResponse<T>>.handleResult(
    mapSuccess: (T) -> V
): Result<Error, V> =
    
    if (this.isSuccessful) {
        // A null body, such as an empty 2xx response, falls through to the EMPTY_RESPONSE branch.
        when (val parsed = this.body()) {
            is NetworkResponse.Success<T> -> Result.success(mapSuccess(parsed.value))
            is NetworkResponse.Failure<T> -> Result.failure(parsed.error)
            else -> Result.failure(
                NetworkError(
                    type = ErrorType.GENERIC_NETWORK_ERROR.code,
                    status = this.code(),
                    code = NetworkErrorCodes.EMPTY_RESPONSE.code,
                    message = "No response body"
                )
            )
        }
    } else {
        // The error body can be read only once, so the string is kept for both parsing and
        // rawBody.
        val rawString = this.errorBody()?.string()
        // An empty or malformed error body falls back to a generic error.
        val parsed = try {
            // Gson returns null for a null or empty string, which also leads to the fallback
            // below.
            Gson().fromJson(rawString, NetworkError::class.java)
        } catch (e: JsonSyntaxException) {
            // Only JsonSyntaxException is caught here; any other exception reaches the caller.
            null
        } ?: NetworkError(
            type = ErrorType.GENERIC_NETWORK_ERROR.code,
            status = this.code(),
            code = NetworkErrorCodes.MALFORMED_STATUS_BODY.code,
            message = rawString ?: "Malformed error body"
        )
        // rawBody is set on both the parsed error and the fallback, so callers always get the
        // unparsed text.
        Result.failure(parsed.copy(data = rawString))
    }
