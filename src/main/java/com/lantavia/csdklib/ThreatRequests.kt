package com.lantavia.csdklib

/**
 * Threat requests of the cloud library: the box app ids; the calls are in [ThreatRequestsKt].
 */
object ThreatRequests {

    /** Box app id suffixes; toString() gives the suffix sent after the partner id. */
    enum class BOXAPPIDS(private val suffix: String) {
        APP_ID_BOXSE("boxse"),
        APP_ID_BOXLIGHT("boxlight");

        override fun toString(): String = suffix
    }
}
