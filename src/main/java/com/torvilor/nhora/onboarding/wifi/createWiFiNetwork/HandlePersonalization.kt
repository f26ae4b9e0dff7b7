/*
 * Decides during onboarding whether the Wi-Fi name and password the user entered differ from what
 * the router reports, and moves the flow on accordingly. checkPersonalization is the entry point.
 * It merges the caller's bundle into a shared extras bundle and runs the comparison. It then
 * either validates the inputs and dispatches CONTINUE, or dispatches SKIP_ADMIN_SETUP, and finally
 * sends an analytics event. The comparison writes the isSSIDChanged and isPassChanged flags that
 * the event step reads, so the event has to come after the comparison in the same call. All state
 * lives in this singleton and carries over between calls.
 */
package com.torvilor.nhora.onboarding.wifi.createWiFiNetwork

import android.os.Bundle
import androidx.core.os.bundleOf
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.model.vo.BandStatus
import com.torvilor.netgearup.core.utils.CountryRegionUtils
import com.torvilor.netgearup.core.utils.NetworkUtils
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.core.utils.Validator
import com.torvilor.netgearup.core.utils.ValidatorResult
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.util.CommonExt

object HandlePersonalization {
    const val ADMIN_USERNAME = "adminUsername"
    const val saveAdmin: Boolean = false
    private val NETWORK_5G = "-5G"
    private val NETWORK_5G_1 = "-5G-1"
    private val NETWORK_6G = "-6G"
    private val NETWORK_60G = "-60G"
    /**
     * Set by the comparison in isPersonalizationRequired and read by
     * sendWiFiPersonalizationGBEvent; they keep their values until the next checkPersonalization
     * call.
     */
    private var isSSIDChanged = false
    private var isPassChanged = false
    /**
     * Written by the two validate methods and read by personalizeNetwork, which dispatches only
     * when both are true.
     */
    private var networkNameValid = false
    private var networkPasswordValid = false
    /**
     * One bundle shared by every call: values are added with putAll and never removed, so keys
     * from an earlier call remain unless a later call overwrites them.
     */
    private val extras: Bundle = bundleOf()

    fun checkPersonalization(
        modifiedSsid: String, modifiedPassword: String, validator: Validator,
        routerStatusModel: RouterStatusModel, bundle: Bundle?,
    ) {
        // Caller values go in first, so the adminUsername, adminPassword and saveAdmin keys
        // written later in this call replace any keys of the same name that the caller supplied.
        bundle?.let { extras.putAll(it) }
        // isPersonalizationRequired runs first, so the change flags are recomputed for this call
        // even when the APS check is true.
        if (isPersonalizationRequired(
                modifiedSsid,
                modifiedPassword, routerStatusModel
            ) ||
            CountryRegionUtils.isApsSkuSupport(routerStatusModel)
        ) {
            NtgrLogger.ntgrLog(
                CommonExt.tagName(this),
                "checkPersonalization Personalization required true...go for personalization"
            )
            NtgrLogger.ntgrLog(
                CommonExt.tagName(this),
                "checkPersonalization ssid =$modifiedSsid"
            )
            // Both validators run before personalizeNetwork because it reads the validity flags
            // they set; if either check fails, no action is dispatched, but the analytics event
            // below is still sent.
            validateNetworkName(validator, modifiedSsid)
            validatePassword(validator, modifiedPassword, routerStatusModel)
            personalizeNetwork(modifiedSsid, modifiedPassword)
        } else {
            NtgrLogger.ntgrLog(CommonExt.tagName(this), "Skip Personalization")
            skipPersonalization(modifiedSsid, modifiedPassword)
        }
        // Runs on both branches, after isPersonalizationRequired has set the change flags for this
        // call.
        sendWiFiPersonalizationGBEvent()
    }

    /**
     * Returns true when the entered values differ from the router's 2G values. Otherwise it
     * returns the result for the first supported extra band, checked in the order 5G (supports5G
     * == 1), 5G1 (supports5G == 2), 6G, then 60G. With none of these, it falls back to comparing
     * the connected network's name against the band names.
     */
    private fun isPersonalizationRequired(
        modifiedSSID: String,
        modifiedPassword: String,
        routerStatusModel: RouterStatusModel,
    ): Boolean {
        NtgrLogger.ntgrLog(CommonExt.tagName(this), "isPersonalizationRequired()")
        // Extra bands are expected to carry the base name plus a suffix, so the suffix is added to
        // the trimmed name; for "Home" the 5G candidate is "Home-5G". The 2G check below uses the
        // untrimmed name, so "Home " counts as different from a 2G SSID of "Home".
        val modified5GSSID: String = modifiedSSID.trim() + NETWORK_5G
        val modified5G1SSID: String = modifiedSSID.trim() + NETWORK_5G_1
        val modified6GSSID: String = modifiedSSID.trim() + NETWORK_6G
        val modified60GSSID: String = modifiedSSID.trim() + NETWORK_60G
        val currentConnectedSSID: String = NetworkUtils.getCurrentSsid()
        NtgrLogger.ntgrLog(
            CommonExt.tagName(this),
            "isPersonalizationRequired() currentSsid = " + currentConnectedSSID +
                    ", modifiedSsid = " + modifiedSSID +
                    ",modified5GSsid = " + modified5GSSID + ", modified5G1Ssid =  " + modified5G1SSID +
                    ", modified6GSsid =  " + modified6GSSID + ", modified60GSsid =  " + modified60GSSID
        )

        // Wrapped in double quotes to match the form of the connected SSID it is compared with; a
        // missing band or SSID becomes a pair of quotes with nothing between them.
        val currentBand2GSSID: String =
            String.format("\"%s\"", routerStatusModel.band2GStatus.ssid ?: "")
        val currentBand5GSSID: String =
            String.format("\"%s\"", getSsid(routerStatusModel.band5GStatus))
        val currentBand5G1SSID: String =
            String.format("\"%s\"", getSsid(routerStatusModel.band5G1Status))
        val currentBand6GSSID: String =
            String.format("\"%s\"", getSsid(routerStatusModel.band6GStatus))
        val currentBand60GSSID: String =
            String.format("\"%s\"", getSsid(routerStatusModel.band60GStatus))

        NtgrLogger.ntgrLog(
            CommonExt.tagName(this),
            "isPersonalizationRequired() soap2GSsid = " + currentBand2GSSID + ", soap5GSsid = " + currentBand5GSSID +
                    ", soap5G1Ssid =  " + currentBand5G1SSID + ", soap6GSsid =  " + currentBand6GSSID +
                    ", soap60GSsid =  " + currentBand60GSSID
        )

        // The 2G comparison runs first and sets both flags; when it finds no change, the branch
        // for one extra band replaces the flags with that band's result.
        return if (isSSIDPassChanged(
                modifiedSSID, getSsid(routerStatusModel.band2GStatus), modifiedPassword,
                routerStatusModel.band2GStatus.passphrase,
            )
        ) {
            NtgrLogger.ntgrLog(
                CommonExt.tagName(this),
                "Personalization required as modified or connected Ssid/pwd not match with 2G"
            )
            true
        } else if (routerStatusModel.supports5G == 1) {
            NtgrLogger.ntgrLog(
                CommonExt.tagName(this),
                "Support 5G band, so compare 5G ssid/pwd with modified ssid/pwd"
            )
            // Example: entered "Home" and "pw", with a 5G SSID of "Home-5G" and a 5G passphrase of
            // "pw", gives false, so personalization is skipped unless the APS check holds.
            isSSIDPassChanged(
                modified5GSSID, getSsid(routerStatusModel.band5GStatus),
                modifiedPassword, routerStatusModel.band5GStatus?.passphrase ?: ""
            )
        } else if (routerStatusModel.supports5G == 2) {
            NtgrLogger.ntgrLog(
                CommonExt.tagName(this),
                "Support 5G1 band, so compare 5G1 ssid/pwd with modified ssid/pwd"
            )
            isSSIDPassChanged(
                modified5G1SSID, getSsid(routerStatusModel.band5G1Status),
                modifiedPassword, routerStatusModel.band5G1Status?.passphrase ?: ""
            )
        } else if (routerStatusModel.is6GSupported) {
            NtgrLogger.ntgrLog(
                CommonExt.tagName(this),
                "Support 6G band, so compare 6G ssid/pwd with modified ssid/pwd"
            )
            isSSIDPassChanged(
                modified6GSSID, getSsid(routerStatusModel.band6GStatus),
                modifiedPassword, routerStatusModel.band6GStatus?.passphrase ?: ""
            )
        } else if (routerStatusModel.supports60G == 1) {
            NtgrLogger.ntgrLog(
                CommonExt.tagName(this),
                "Support 60G band, so compare 60G ssid/pwd with modified ssid/pwd"
            )
            isSSIDPassChanged(
                modified60GSSID, getSsid(routerStatusModel.band60GStatus),
                modifiedPassword, routerStatusModel.band60GStatus?.passphrase ?: ""
            )
        } else {
            // No extra band to compare: check the connected network against every band's quoted SSID
            if (!currentConnectedSSID.equals(
                    currentBand2GSSID, ignoreCase = true
                ) &&
                !currentConnectedSSID.equals(currentBand5GSSID, ignoreCase = true) &&
                !currentConnectedSSID.equals(currentBand5G1SSID, ignoreCase = true) &&
                !currentConnectedSSID.equals(currentBand6GSSID, ignoreCase = true) &&
                !currentConnectedSSID.equals(currentBand60GSSID, ignoreCase = true)
            ) {
                // The comparison ignores letter case, so a connected name that differs only in
                // case counts as a match. Only the SSID flag can become true on this path, because
                // no password is compared here.
                NtgrLogger.ntgrLog(
                    CommonExt.tagName(this), "connected Ssid not matched with any band SSID"
                )
                isSSIDChanged = true
                isPassChanged = false
                return true
            } else {
                NtgrLogger.ntgrLog(
                    CommonExt.tagName(this),
                    "Personalization not required as modified or connected Ssid/pwd matched"
                )
                isSSIDChanged = false
                isPassChanged = false
                return false
            }
        }
    }

    /**
     * Stores the values under the same keys that personalizeNetwork uses, with the SSID under
     * ADMIN_USERNAME, but routes with SKIP_ADMIN_SETUP instead of CONTINUE.
     */
    private fun skipPersonalization(modifiedSSID: String?, modifiedPassword: String?) {
        extras.putAll(
            bundleOf(
                ADMIN_USERNAME to modifiedSSID,
                "adminPassword" to modifiedPassword,
                "saveAdmin" to saveAdmin,
            )
        )
        ScreenRouterService.dispatchAction(
            ActionEvent.CREATE_WIFI_NETWORK.value,
            ActionEvent.SKIP_ADMIN_SETUP, extras
        )
    }

    /**
     * Maps the two flags to one of four labels, with the SSID state first; for example, a new name
     * with an unchanged password sends "changed_unchanged".
     */
    private fun sendWiFiPersonalizationGBEvent() {
        NtgrLogger.ntgrLog(
            CommonExt.tagName(this), "sendWiFiPersonalizationGBEvent : isSSIDChanged = " +
                    isSSIDChanged + " isPassChanged = " + isPassChanged
        )
        if (isSSIDChanged && isPassChanged) {
            NtgrEventManager.sendWiFiPersonalizationEvent(
                "changed_changed"
            )
        } else if (isSSIDChanged) {
            NtgrEventManager.sendWiFiPersonalizationEvent(
                "changed_unchanged"
            )
        } else if (isPassChanged) {
            NtgrEventManager.sendWiFiPersonalizationEvent(
                "unchanged_changed"
            )
        } else {
            NtgrEventManager.sendWiFiPersonalizationEvent(
                "unchanged_unchanged"
            )
        }
    }

    /**
     * Returns an empty string when the band or its SSID is null, so the comparisons never receive
     * null.
     */
    fun getSsid(bandStatus: BandStatus?): String {
        return bandStatus?.ssid ?: ""
    }

    private fun isSSIDPassChanged(
        modifiedSSID: String, ssid: String,
        modifiedPassword: String, pass: String,
    ): Boolean {
        NtgrLogger.ntgrLog(
            CommonExt.tagName(this), "isSSIDPassChanged : modifiedSsid = " + modifiedSSID +
                    ", ssid = " + ssid
        )
        // These are exact, case-sensitive comparisons, and each call replaces both flags left by
        // the previous comparison.
        isSSIDChanged = modifiedSSID != ssid
        isPassChanged = modifiedPassword != pass
        return isSSIDChanged || isPassChanged
    }

    private fun personalizeNetwork(
        modifiedSSID: String?,
        modifiedPassword: String?,
    ) {
        // When either validation failed, this method dispatches nothing and leaves extras
        // unchanged.
        if (networkNameValid && networkPasswordValid) {
            extras.putAll(
                bundleOf(
                    ADMIN_USERNAME to modifiedSSID,
                    "adminPassword" to modifiedPassword,
                    "saveAdmin" to saveAdmin,
                )
            )
            ScreenRouterService.dispatchAction(
                ActionEvent.CREATE_WIFI_NETWORK.value,
                ActionEvent.CONTINUE, extras
            )
        }
    }

    private fun validatePassword(
        validator: Validator,
        modifiedPassword: String, routerStatusModel: RouterStatusModel,
    ) {
        val minLengthPwd = 0
        // The minimum length passed is 0 and the encryption flag comes from the router's feature
        // list; the error text is only logged, and only isValid is kept.
        val validatorResult: ValidatorResult = validator.validatePassphrase(
            modifiedPassword,
            routerStatusModel.featureList.wpa3Encryption, minLengthPwd
        )
        NtgrLogger.ntgrLog(CommonExt.tagName(this), "validatePassword() error = " + validatorResult.error)
        networkPasswordValid = validatorResult.isValid
    }

    fun validateNetworkName(
        validator: Validator, modifiedSsid: String,
    ) {
        // The product-type check chooses the second argument given to validateSSID; the validity
        // result is stored for personalizeNetwork to read.
        val deviceType =
            if (ProductTypeUtils.isNighthawk()) 29 else 32
        val validatorResult: ValidatorResult = validator.validateSSID(modifiedSsid, deviceType)
        NtgrLogger.ntgrLog(CommonExt.tagName(this), "validateNetworkName() error = " + validatorResult.error)
        networkNameValid = validatorResult.isValid
    }
}
