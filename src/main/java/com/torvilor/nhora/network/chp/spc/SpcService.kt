/*
 * Retrofit endpoint that pauses or resumes one connected device of a profile, with auth values
 * sent as headers.
 */
package com.torvilor.nhora.network.chp.spc

import com.torvilor.nhora.network.chp.NetworkResponse
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface SpcService {
    /**
     * Retrofit writes the boolean into the path as true or false.
     */
    @POST("/UpBackend/pc/profiles/{profileId}/connectedDevices/{mac}/pause/{state}")
    suspend fun pauseUnpauseConnectedDevice(
        @Header("ssoToken") ssoToken: String,
        @Header("deviceId") deviceId: String,
        @Path("profileId") profileId: String,
        @Path("mac") mac: String,
        @Path("state") state: Boolean): Response<NetworkResponse<Unit>>

}
