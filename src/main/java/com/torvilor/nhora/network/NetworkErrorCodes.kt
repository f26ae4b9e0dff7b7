package com.torvilor.nhora.network

/**
 * Codes of the errors raised on this side of a call (no answer, or an answer that could not be
 * read). They are negative so that they never meet an HTTP status or a cloud error code.
 *
 * @property code Int value
 */
enum class NetworkErrorCodes(val code: Int) {
    UNKNOWN_ERROR(-1000),
    UNKNOWN_HOST_EXCEPTION(-1001),
    SOCKET_TIMEOUT_EXCEPTION(-1002),
    CONNECTION_EXCEPTION(-1003),
    SSL_EXCEPTION(-1004),
    SSL_HANDSHAKE_EXCEPTION(-1005),
    NO_INTERNET_CONNECTION(-1006),
    ILLEGAL_ARGUMENT_EXCEPTION(-1007),
    NULL_POINTER_EXCEPTION(-1008),
    VALUE_REQUIRED_EXCEPTION(-1009),
    JSON_SYNTAX_EXCEPTION(-1010),
    EMPTY_RESPONSE(-1011),
    MALFORMED_STATUS_BODY(-1012),
    API_WORKER_CANCELLED(-1013),
    API_WORKER_UNKNOWN_STATE(-1014),
    ;

    companion object {
        /**
         * Null or unmatched codes give null.
         */
        fun from(value: Int?): NetworkErrorCodes? = values().firstOrNull { it.code == value }
    }
}
