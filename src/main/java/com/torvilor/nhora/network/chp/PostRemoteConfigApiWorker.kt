/*
 * Builds a router configuration from stored onboarding data and debug-menu settings, then posts it
 * to a remote endpoint. canExecute reads the SSO token, device id and onboarding model, assembles
 * the Configuration into fields, and hands all three to checkMissingInformationData. getApi
 * asserts those fields non-null, so canExecute must have set them before it runs. After a
 * successful post, onSuccess stores the customization info under the router's serial number.
 */
package com.torvilor.nhora.network.chp

import android.content.Context
import androidx.work.WorkerParameters
import com.torvilor.nhora.debugMenu.DebugMenuRepository
import com.torvilor.nhora.network.chp.model.Account
import com.torvilor.nhora.network.chp.model.Admin
import com.torvilor.nhora.network.chp.model.Config
import com.torvilor.nhora.network.chp.model.Configuration
import com.torvilor.nhora.network.chp.model.General
import com.torvilor.nhora.network.chp.model.Network
import com.torvilor.nhora.network.chp.model.Satellites
import com.torvilor.nhora.network.chp.model.Security
import com.torvilor.nhora.network.chp.model.WiFi
import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository
import com.torvilor.nhora.troubleshooting.TroubleshootingEventName
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class PostRemoteConfigApiWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : BaseChpApiWorker<Unit>(appContext, workerParams) {

    /**
     * These three fields are set in canExecute and read in getApi; each stays null until
     * canExecute assigns it.
     */
    private var ssoToken: SSOToken? = null
    private var deviceId: Int? = null
    private var config: Configuration? = null

    private val onboardingRepo: OnboardingStoreRepository by lazy { OnboardingStoreRepository.getInstance() }
    private val debugMenuRepository: DebugMenuRepository by lazy { DebugMenuRepository.instance }

    override suspend fun canExecute(): Boolean {
        ssoToken = SSOToken.make(inputData.getString("SSO_TOKEN"))
        deviceId = getDeviceId()

        val model = onboardingRepo.modelFlow.firstOrNull()
        val qrInfo = model?.qrCodeInfo
        val customizationInfo = model?.customizationInfo

        // A missing admin password becomes an empty string rather than blocking the configuration.
        val adminPassword = customizationInfo?.adminInfo?.routerPassword ?: ""
        val securityQsInfo = customizationInfo?.securityQsInfo

        val question1 = getChallenge(
            securityQsInfo?.securityQuestion1,
            securityQsInfo?.securityAnswer1,
        )
        val question2 = getChallenge(securityQsInfo?.securityQuestion2, securityQsInfo?.securityAnswer2)
        // listOfNotNull drops any incomplete question, so one complete pair is enough; for
        // example, question 1 answered and question 2 blank gives a one-item list.
        val challengeItems = listOfNotNull(question1, question2)
        // Both the SSID and the passphrase must be present; if either is missing, wiFiItem stays
        // null and no configuration is built.
        val wiFiItem = customizationInfo?.wifiInfo?.ssid?.let {
            customizationInfo.wifiInfo?.passphrase?.let { passphrase ->
                WiFiItem(
                    ssid = SSID(it, passphrase),
                )
            }
        }

        // The configuration is only built when both security challenges and Wi-Fi settings are available
        if (challengeItems.isNotEmpty() && wiFiItem != null) {
            // Without QR info the count is 0, and the same value fills both provisioned and
            // expected.
            val numSatellites = qrInfo?.noOfSatellites ?: 0

            // Each setting separately takes the first value of the debug flow; an absent postDelay
            // becomes 0.
            val general = General(
                ignoreFWUpdate = debugMenuRepository.modelFlow.first().ignoreFWUpdate,
                postDelay = debugMenuRepository.modelFlow.first().postDelay ?: 0,
                ignoreStatusEvents = debugMenuRepository.modelFlow.first().ignoreStatusEvents,
            )
            val config = Config(
                general = general,
                account = Account(Security(true, Admin(password = adminPassword), challengeItems)),
                network = Network(WiFi(listOf(wiFiItem), null, null)),
                satellites = Satellites(provisioned = numSatellites, expected = numSatellites),
            )
            // When the condition fails, the field stays null and the CONFIG entry below is null.
            this.config = Configuration(configuration = config)
        }

        // Here config refers to the field, because the local val above is scoped to the if block.
        return checkMissingInformationData(hashMapOf(
            "SSO_TOKEN" to ssoToken,
            "DEVICE_ID" to deviceId,
            CONFIG to config,
        ))
    }

    /**
     * Both the question number and the answer are required; otherwise null is returned.
     */
    private fun getChallenge(q: Int?, a: String?): ChallengeItem? {
        return if (q != null && a != null) {
            ChallengeItem(question = q, answer = a)
        } else {
            null
        }
    }

    /**
     * The !! assertions throw if canExecute did not set these fields.
     */
    override suspend fun getApi(): com.torvilor.nhora.util.Result<com.torvilor.nhora.network.Error, Unit> {
        return api.postRemoteConfiguration(
            sessionHeader = true,
            body = config!!,
            ssoToken = ssoToken!!,
            deviceId = deviceId!!
        )
    }

    /**
     * Saves the customization info only when both the serial number and the info exist; the result
     * is success either way.
     */
    override suspend fun onSuccess(response: Unit): Result {
        val modelItem = onboardingRepo.modelFlow.first()
        val serialNumber = modelItem.qrCodeInfo?.serialNumber
        if (serialNumber != null) {
            modelItem.customizationInfo?.let {
                routerRepo.setCustomizationInfo(serialNumber = serialNumber, routerCustomizationInfo = it)
            }
        }
        return Result.success()
    }


    override val apiTag: String get() = TroubleshootingEventName.POST_REMOTE_CONFIGURATION

    companion object {
        const val CONFIG = "CONFIG"
    }
}
