/*
 * Fetches the mobile config from the backend with a blocking call. getConfig takes the access
 * token from CamWrapper and builds headers from it, then sends the fixed build string, the app ID
 * and the caller's current config version.
 */
package com.torvilor.netgearup.config

import com.torvilor.netgearup.config.model.ConfigResponse
import com.torvilor.netgearup.core.rest_services.AppRetrofit
import com.torvilor.netgearup.core.rest_services.RetrofitHelper
import com.torvilor.nhora.cam.CamWrapper
import java.io.IOException
import retrofit2.Call
import retrofit2.Response

class ConfigAPIController {

    private var appRetrofit: AppRetrofit = AppRetrofit()

    @Throws(IOException::class)
    fun getConfig(appID: String, version: Int): Response<ConfigResponse> {

        val token = CamWrapper.get().accessToken ?: ""
        val call: Call<ConfigResponse> = appRetrofit.apiServices.apiGetMobileConfig(
            "2.35.0.3631", appID,
            version, RetrofitHelper.getEnhancedUpBackEndHeaders(token)
        )
        // An IOException from execute() propagates to ConfigRepository.checkForUpdates, which
        // declares it as well.
        return call.execute()
    }
}
