/*
 * Each method calls the matching ChpService endpoint with the token's plain value and passes the
 * Retrofit response to handleResult. The lambda given to handleResult picks what the caller gets:
 * the payload itself, one field of it such as deviceId or accountId, or Unit where the reply
 * content is not needed. The single instance lives in the companion, and get creates it lazily
 * under a lock on the companion object.
 */
package com.torvilor.nhora.network.chp

import com.torvilor.nhora.network.Error
import com.torvilor.nhora.network.chp.model.Config
import com.torvilor.nhora.network.chp.model.Configuration
import com.torvilor.nhora.util.Result

/**
 * The one client of the cloud API. reset drops it, so the next get builds a new one for the
 * environment ChpRetrofitUtil has just loaded.
 */
class ChpApiImpl private constructor() {

    /**
     * Created together with the instance, so a new service comes only with the new instance that
     * get builds after reset.
     */
    private val service: ChpService = ChpApiServicesProviderImpl().chpService

    suspend fun getCheck(serialNumber: String): Result<Error, CheckResponse> =
        service.check(serialNumber = serialNumber).handleResult { it }

    suspend fun getCapabilities(ssoToken: SSOToken, serialNumber: String): Result<Error, GetCapabilitiesResponse> =
        service.getCapabilities(ssoToken = ssoToken.value, serialNumber = serialNumber).handleResult { it }

    /**
     * The cloud's accountId is wrapped as the AccessId that callers receive, and the body carries
     * userId and email as their raw values.
     */
    suspend fun setUserData(ssoToken: SSOToken, userId: UserId, email: Email): Result<Error, AccessId> =
        service.setUserData(
            ssoToken = ssoToken.value,
            body = mapOf("userId" to userId.value, "email" to email.value)
        ).handleResult { AccessId(it.accountId) }

    suspend fun registerForPush(ssoToken: SSOToken, pushToken: String): Result<Error, Unit> =
        service.registerForPush(ssoToken = ssoToken.value, body = mapOf("mobileToken" to pushToken))
            .handleResult { }

    /**
     * deviceName may be null and goes into the body as null; the result is the deviceId the cloud
     * assigns.
     */
    suspend fun registration(ssoToken: SSOToken, serialNumber: String, deviceName: String?): Result<Error, Int> =
        service.registration(
            ssoToken = ssoToken.value,
            body = mapOf("serialNumber" to serialNumber, "deviceName" to deviceName)
        ).handleResult { it.deviceId }

    suspend fun getRemoteConfiguration(ssoToken: SSOToken, deviceId: Int): Result<Error, Config?> =
        service.getRemoteConfiguration(ssoToken = ssoToken.value, deviceId = deviceId).handleResult { it }

    suspend fun postRemoteConfiguration(
        sessionHeader: Boolean,
        body: Configuration,
        ssoToken: SSOToken,
        deviceId: Int
    ): Result<Error, Unit> =
        service.postRemoteConfiguration(
            ssoToken = ssoToken.value,
            sessionHeader = sessionHeader,
            deviceId = deviceId,
            body = body
        ).handleResult { }

    suspend fun getRemoteConfigurationStatus(ssoToken: SSOToken, deviceId: Int): Result<Error, Int> =
        service.getRemoteConfigurationStatus(ssoToken = ssoToken.value, deviceId = deviceId).handleResult { it }

    companion object {
        /**
         * Volatile makes an instance written under the lock visible to the unlocked first read in
         * get.
         */
        @Volatile
        private var instance: ChpApiImpl? = null

        @JvmStatic
        fun get(): ChpApiImpl = instance ?: synchronized(this) {
            // Checked again inside the lock, so two threads that both saw null still build only
            // one instance.
            instance ?: ChpApiImpl().also { instance = it }
        }

        @JvmStatic
        fun reset() {
            // Later get calls build a fresh instance, but callers that already hold the old one
            // keep using it.
            instance = null
        }
    }
}
