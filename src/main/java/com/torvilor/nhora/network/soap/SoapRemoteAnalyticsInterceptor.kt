package com.torvilor.nhora.network.soap

import javax.inject.Inject
import okhttp3.Request

class SoapRemoteAnalyticsInterceptor @Inject constructor() : SoapAnalyticsInterceptor() {
    override val connection: String
        get() = "remote"

    // for remote mode there is no SOAPAction, so log entire request instead
    override fun getSoapAction(request: Request) = request.toString()

    /**
     * The rule matches local mode: only 0 is success, and a missing code is an error.
     */
    override fun isSoapError(responseCode: String?) = !(responseCode != null && responseCode.toInt() == 0)
}
