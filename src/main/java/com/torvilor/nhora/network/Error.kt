package com.torvilor.nhora.network

/**
 * An error of a cloud or router call.
 *
 * @property type The kind of error, a code of [ErrorType].
 * @property status The HTTP status of the response, where there was one.
 * @property code The error code: a [ChpErrorCodes] code from the cloud, or a [NetworkErrorCodes]
 * code for a failure on this side.
 * @property message The error message.
 * @property data Optional data that came with the error.
 */
interface Error {
    val type: Int
    val status: Int
    val code: Int
    val message: String
    val data: String?
}
