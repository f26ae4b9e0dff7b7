/*
 * Picks a router's Wi-Fi name and passphrase from a RouterStatusModel and tests whether the device
 * is on that network. getPwd and getSSID share one rule: extenders look first at the 5G band while
 * other devices read the 2G band, and a pending new value wins over the current one.
 * handleEscapeCharacter turns '<' into '&lt;'. getSSID always applies it, and getPwd applies it
 * only on request. copyPasswordToClipBoard puts getPwd's raw passphrase on the system clipboard.
 */
package com.torvilor.nhora.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.ProductTypeUtils

object NetworkUtils {
    const val NETWORK_5G = "-5G"
    const val NETWORK_5G_1 = "-5G-1"
    const val NETWORK_5G_2 = "-5G-2"
    const val NETWORK_6G = "-6G"
    const val NETWORK_60G = "-60G"
    const val NETWORK_IOT = "-IOT"
    const val UNKNOWN_SSID = "<unknown ssid>"
    val NETWORK_VARIATIONS = listOf(NETWORK_5G, NETWORK_5G_1, NETWORK_5G_2, NETWORK_6G, NETWORK_60G, NETWORK_IOT)

    /**
     * True only for a non-empty customSsid whose plain or suffixed name, wrapped in double quotes
     * as Android reports SSIDs, equals connectedSsid; for customSsid "Home", "\"Home-6G\"" matches
     * but "Home-6G" does not.
     */
    fun isConnected(connectedSsid: String?, customSsid: String?) = !customSsid.isNullOrEmpty() && (
        connectedSsid == "\"${customSsid.orEmpty()}\"" ||
            connectedSsid == "\"${customSsid.orEmpty()}${NETWORK_5G}\"" ||
            connectedSsid == "\"${customSsid.orEmpty()}${NETWORK_5G_1}\"" ||
            connectedSsid == "\"${customSsid.orEmpty()}${NETWORK_5G_2}\"" ||
            connectedSsid == "\"${customSsid.orEmpty()}${NETWORK_6G}\"" ||
            connectedSsid == "\"${customSsid.orEmpty()}${NETWORK_60G}\"" ||
            connectedSsid == "\"${customSsid.orEmpty()}${NETWORK_IOT}\""
        )

    fun copyPasswordToClipBoard(context: Context, routerStatusModel: RouterStatusModel) {
        val clipBoard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Passes false, so the clipboard gets the unescaped passphrase, and the toast shows even
        // when the model yields "".
        clipBoard.setPrimaryClip(ClipData.newPlainText("passphrase", getPwd(false, routerStatusModel)))
        Toast.makeText(context, context.getString(R.string.pwd_copied), Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns "" for a null model; the log lines record only whether each passphrase is set, never
     * its text.
     */
    fun getPwd(isReplaceEscape: Boolean, routerStatusModel: RouterStatusModel?): String {
        NtgrLogger.ntgrLog(NetworkUtils::class.java.simpleName, "getPwd -> isReplaceEscape: $isReplaceEscape")
        var password: String = ""
        if (routerStatusModel != null) {
            NtgrLogger.ntgrLog(
                NetworkUtils::class.java.simpleName,
                "getPwd -> isSmartConnectEnable: " + routerStatusModel.isSmartConnectEnabled + ", 5G pending passphrase set: " + !routerStatusModel.band5GStatus?.pendingNewPassPhrase.isNullOrEmpty() + ", 5G passphrase set: " + !routerStatusModel.band5GStatus?.passphrase.isNullOrEmpty() + ", 2G pending passphrase set: " + !routerStatusModel.band2GStatus.pendingNewPassPhrase.isNullOrEmpty() + ", 2G passphrase set: " + !routerStatusModel.band2GStatus.passphrase.isNullOrEmpty()
            )
            if (ProductTypeUtils.isExtender(routerStatusModel)) {
                // isNullOrEmpty treats "" like null, so an empty pending passphrase falls back to
                // the current one; a missing 5G band yields "".
                if (routerStatusModel.band5GStatus?.pendingNewPassPhrase.isNullOrEmpty()
                ) {
                    password = routerStatusModel.band5GStatus?.passphrase ?: ""
                } else {
                    password = routerStatusModel.band5GStatus?.pendingNewPassPhrase ?: ""
                }
            } else {
                if (routerStatusModel.band2GStatus.pendingNewPassPhrase.isNullOrEmpty()
                ) {
                    password = routerStatusModel.band2GStatus.passphrase
                } else {
                    password = routerStatusModel.band2GStatus.pendingNewPassPhrase ?: ""
                }
            }
            NtgrLogger.ntgrLog(tagName(), "getPwd -> password set: ${password.isNotEmpty()}")
            // With isReplaceEscape, "p<w" is returned as "p&lt;w"; without it the text is
            // unchanged.
            if (isReplaceEscape) {
                password = handleEscapeCharacter(password)
            }
        }
        return password
    }

    /**
     * Only '<' is replaced, so "a<b" becomes "a&lt;b" while '&' and '>' stay as they are.
     */
    private fun handleEscapeCharacter(str: String) = str.replace("<", "&lt;")

    fun getSSID(routerStatusModel: RouterStatusModel): String {
        NtgrLogger.ntgrLog(
            tagName(),
            "getSSID -> 5G pending ssid: " + routerStatusModel.band5GStatus?.pendingNewSsid + ", 2G pending ssid: " + routerStatusModel.band2GStatus.pendingNewSsid + ", 2G ssid: " + routerStatusModel.band2GStatus.ssid
        )
        var ssid: String = ""
        if (ProductTypeUtils.isExtender(routerStatusModel)) {
            val pendingNewSsid = routerStatusModel.band5GStatus?.pendingNewSsid
            // Checks only for null, so an empty pending 5G SSID is still chosen; without one the
            // pending 2G SSID or "" is used, never the current 2G SSID.
            if (pendingNewSsid != null) {
                ssid = pendingNewSsid
            } else {
                ssid = routerStatusModel.band2GStatus.pendingNewSsid ?: ""
            }
        } else if (!routerStatusModel.band2GStatus.pendingNewSsid
            .isNullOrEmpty()
        ) {
            ssid = routerStatusModel.band2GStatus.pendingNewSsid ?: ""
        } else {
            ssid = routerStatusModel.band2GStatus.ssid ?: ""
        }
        NtgrLogger.ntgrLog(tagName(), "getSSID() -> ssid = $ssid")
        // Unlike getPwd, escaping is unconditional, so an SSID "A<B" comes back as "A&lt;B" while
        // the log above shows "A<B".
        return handleEscapeCharacter(ssid)
    }
}
