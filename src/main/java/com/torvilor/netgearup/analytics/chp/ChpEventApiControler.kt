/*
 * Sends app events to the backend with a blocking request. sendAppEvents logs the call, builds the
 * request through the AppRetrofit service with headers derived from the access token, and returns
 * the raw Retrofit Response.
 */
package com.torvilor.netgearup.analytics.chp

import com.google.gson.JsonObject
import com.torvilor.netgearup.core.model.responses.BaseResModel
import com.torvilor.netgearup.core.rest_services.AppRetrofit
import com.torvilor.netgearup.core.rest_services.RetrofitHelper
import com.torvilor.netgearup.core.utils.NtgrLogger
import java.io.IOException
import retrofit2.Response

class ChpEventApiControler {

    private var appRetrofit: AppRetrofit = AppRetrofit()

    /**
     * execute() blocks the calling thread and throws IOException on a transport failure, while an
     * HTTP error status still returns normally inside the Response.
     */
    @Throws(IOException::class)
    fun sendAppEvents(accessToken: String, json: JsonObject): Response<BaseResModel> {
        NtgrLogger.ntgrLog(ChpEventApiControler::class.simpleName, "Glassbox event")
        return appRetrofit.apiServices.sendAppEvents(
            json,
            RetrofitHelper.getEnhancedUpBackEndHeaders(accessToken)
        ).execute()
    }
}
