/*
 * Maps integer error codes to a fixed set of error kinds; from returns null when no kind matches.
 */
package com.torvilor.nhora.network

enum class ErrorType(val code: Int) {
    CHP_SERVER_ERROR(0),
    GENERIC_NETWORK_ERROR(-1),
    PERMISSION_ERROR(-2),
    SOAP_SERVER_ERROR(-3),
    ;

    companion object {
        fun from(value: Int?): ErrorType? {
            enumValues<ErrorType>().forEach {
                if (it.code == value) return it
            }
            return null
        }
    }
}
