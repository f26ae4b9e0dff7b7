/*
 * Decides from a RouterStatusModel whether Wi-Fi settings disagree across bands. invoke returns
 * false in mesh mode; otherwise it returns true when the main or guest network's SSID, passphrase
 * or security value differs between its 2G, 5G and 6G entries. A feature-list flag, read once at
 * construction, picks the data source: Vap objects when generic Wi-Fi arch is supported, or else
 * the band and guest status objects. Every comparison ends in compareNetworkInfo, which leaves out
 * a null 6G value.
 */
package com.torvilor.nhora.dashboard.addSatellite.detectingSatellite

import com.torvilor.netgearup.core.iot.model.Vap
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.FeatureListHelper
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.nhora.util.tagName

import javax.inject.Inject

class WiFiRestartUseCase @Inject constructor(private val routerStatusModel: RouterStatusModel) {

    /**
     * Computed once when the use case is built, so later feature-list changes in routerStatusModel
     * are not seen. It picks the Vap-based or status-based path in both checkMainNetwork and
     * checkGuestNetwork.
     */
    private val isGenericWiFiArchSupported: Boolean = FeatureListHelper.isGenericWiFiArchSupportSupported(routerStatusModel.featureList.genericWiFiArchSupport, 2.0)

    operator fun invoke(): Boolean {
        return isWiFiRestartRequired()
    }

    private fun isWiFiRestartRequired(): Boolean {
        // Mesh mode skips every band comparison and reports no restart.
        if (ProductTypeUtils.isRouterInMeshMode(routerStatusModel)) {
            return false
        }

        // The log line calls both checks, and the return below calls them again, so each
        // comparison runs twice per invoke.
        NtgrLogger.ntgrLog(tagName(), "isWiFiRestartRequired() checkMainNetwork() = ${checkMainNetwork()} checkGuestNetwork = ${checkGuestNetwork()}")
        // With short-circuit evaluation, the guest network is checked only when the main network's
        // bands match.
        return checkMainNetwork() || checkGuestNetwork()
    }

    private fun checkMainNetwork(): Boolean {
        if (isGenericWiFiArchSupported) {
            val main2GVap = routerStatusModel.mainVap
            val main5GVap = routerStatusModel.mainVap5G
            val main6GVap = routerStatusModel.mainVap6G

            if (compareVapData(main2GVap, main5GVap, main6GVap)) {
                return true
            }
        } else {
            if (compareBandStatusData()) {
                return true
            }
        }
        return false
    }

    private fun checkGuestNetwork(): Boolean {
        if (isGenericWiFiArchSupported) {
            // A disabled guest network cannot force a restart. A null 6G Vap counts as disabled,
            // so 2G and 5G both off with no 6G gives false.
            if (!routerStatusModel.guestVap.isEnabled && !routerStatusModel.guestVap5G.isEnabled && routerStatusModel.guestVap6G?.isEnabled != true) {
                return false
            }
            val guestVap = routerStatusModel.guestVap
            val guestVap5G = routerStatusModel.guestVap5G
            val guestVap6G = routerStatusModel.guestVap6G
            if (compareVapData(guestVap, guestVap5G, guestVap6G)) {
                return true
            }
        } else {
            val guestStatus5G = routerStatusModel.guest5GStatus
            val guestStatus6G = routerStatusModel.guest6GStatus

            // This matches the Vap path above: the guest network counts as enabled if any band's
            // status is enabled, and a null status counts as off.
            val guestEnabled = routerStatusModel.guestStatus.enabled || guestStatus5G?.enabled == true || guestStatus6G?.enabled == true
            if (!guestEnabled) {
                return false
            }

            if (compareGuestStatusData()) {
                return true
            }
        }
        return false
    }

    private fun compareNetworkInfo(value2G: String?, value5G: String?, value6G: String?): Boolean {
        // Values may hold passphrases or keys, so they are not logged
        NtgrLogger.ntgrLog(tagName(), "isWiFiRestartRequired() compareNetworkInfo() called")

        // True if any value differs. A null 6G value means the router has no 6 GHz band and is
        // left out: "a", "a", null gives false.
        if (value2G != value5G || (value6G != null && value5G != value6G)) {
            return true
        }
        return false
    }

    /**
     * The checks run in order (SSID, then passphrase, then security mode) and stop at the first
     * mismatch. A null 6G Vap passes null values, so only 2G and 5G are compared.
     */
    private fun compareVapData(main2GVap: Vap, main5GVap: Vap, main6GVap: Vap?): Boolean {
        if (compareNetworkInfo(main2GVap.ssid, main5GVap.ssid, main6GVap?.ssid))
            return true

        if (compareNetworkInfo(main2GVap.passphrase, main5GVap.passphrase, main6GVap?.passphrase))
            return true

        if (compareNetworkInfo(main2GVap.currentSecurityMode, main5GVap.currentSecurityMode, main6GVap?.currentSecurityMode))
            return true

        return false
    }

    private fun compareGuestStatusData(): Boolean {
        // A null guest5GStatus passes null as the 5G value. That differs from any non-null 2G
        // value: "x", null, null gives true.
        if (compareNetworkInfo(routerStatusModel.guestStatus.ssid, routerStatusModel.guest5GStatus?.ssid, routerStatusModel.guest6GStatus?.ssid))
            return true

        if (compareNetworkInfo(routerStatusModel.guestStatus.key, routerStatusModel.guest5GStatus?.key, routerStatusModel.guest6GStatus?.key))
            return true

        if (compareNetworkInfo(routerStatusModel.guestStatus.encryption, routerStatusModel.guest5GStatus?.encryption, routerStatusModel.guest6GStatus?.encryption))
            return true

        return false
    }

    private fun compareBandStatusData(): Boolean {
        // A missing band5GStatus turns a non-null 2G value into a mismatch, the same as for guest
        // status.
        if (compareNetworkInfo(routerStatusModel.band2GStatus.ssid, routerStatusModel.band5GStatus?.ssid, routerStatusModel.band6GStatus?.ssid))
            return true

        if (compareNetworkInfo(routerStatusModel.band2GStatus.passphrase, routerStatusModel.band5GStatus?.passphrase, routerStatusModel.band6GStatus?.passphrase))
            return true

        if (compareNetworkInfo(routerStatusModel.band2GStatus.paEncryptionModes, routerStatusModel.band5GStatus?.paEncryptionModes, routerStatusModel.band6GStatus?.paEncryptionModes))
            return true

        return false
    }
}
