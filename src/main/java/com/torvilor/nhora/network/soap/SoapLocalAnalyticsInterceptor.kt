/*
 * Local-mode analytics: labels calls "local", takes the action from the SOAPAction header, and
 * treats only response code 0 as success.
 */
package com.torvilor.nhora.network.soap

import javax.inject.Inject
import okhttp3.Request

class SoapLocalAnalyticsInterceptor @Inject constructor() : SoapAnalyticsInterceptor() {
    override val connection: String
        get() = "local"

    override fun getSoapAction(request: Request) = request.headers["SOAPAction"].toString()

    /**
     * A null or nonzero code is an error; a non-numeric code makes toInt throw.
     */
    override fun isSoapError(responseCode: String?) = !(responseCode != null && responseCode.toInt() == 0)
}
