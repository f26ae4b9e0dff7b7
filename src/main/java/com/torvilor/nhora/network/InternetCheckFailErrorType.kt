/*
 * Names four reasons an internet status check can fail, each keyed by a code from 1 to 4.
 */
package com.torvilor.nhora.network

enum class InternetCheckFailErrorType(val code: Int) {
    CHECK_INTERNET_STATUS_WAN_PORT_ERROR(1),
    CHECK_INTERNET_STATUS_AUTH_FAIL_ERROR(2),
    CHECK_INTERNET_STATUS_NO_IP_ERROR(3),
    CHECK_INTERNET_STATUS_PING_FAILURE_ERROR(4),
    ;

    companion object {
        /**
         * A null value or any other code, such as 0, yields null.
         */
        fun checkFailErrorType(value: Int?): InternetCheckFailErrorType? {
            enumValues<InternetCheckFailErrorType>().forEach {
                if (it.code == value) return it
            }
            return null
        }
    }
}
