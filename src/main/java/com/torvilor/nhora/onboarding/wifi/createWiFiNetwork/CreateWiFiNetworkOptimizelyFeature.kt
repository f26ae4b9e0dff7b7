/*
 * Supplies the text for the create-WiFi-network screen from an Optimizely experiment keyed by the
 * device's Android ID. On first access of the object, init fetches the four strings once and
 * stores them in createWiFiNetworkScreenData. When the feature flag is off, the data class's
 * resource-backed defaults are used instead.
 */
package com.torvilor.nhora.onboarding.wifi.createWiFiNetwork

import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.utils.GlobalModeSetting
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper
import com.torvilor.nhora.util.tagName

object CreateWiFiNetworkOptimizelyFeature : OptimizelyExp(
    "",
    "app_create_wifinetworkscreen",
    GlobalModeSetting.getAndroidID(NetgearUpApp.getContext())
) {
    private val CLASS_NAME = CreateWiFiNetworkOptimizelyFeature.tagName()
    /**
     * Keys of the experiment variables read through getFeatureVariableString, one per screen
     * field.
     */
    private const val TITLE = "Title"
    private const val SUB_TITLE = "SubTitle"
    private const val DESCRIPTION = "Description"
    private const val CREATE_WIFI_NETWORK_CTA = "CTA"

    /**
     * Has no initializer because init assigns it. It holds the snapshot taken at first access, so
     * a later flag change is not seen unless code reassigns this var.
     */
    var createWiFiNetworkScreenData: CreateWiFiNetworkScreenData

    init {
        NtgrLogger.ntgrLog(CLASS_NAME, "Inside init")
        createWiFiNetworkScreenData = getCreateWiFiNetworkDataFromOptimizely()
    }

    /**
     * Asks OptimizelyHelper on every call rather than caching, so the answer can differ from the
     * one used to build createWiFiNetworkScreenData.
     */
    fun isFeatureEnabled(): Boolean = OptimizelyHelper.isAppCreateWiFiNetworkEnabled()

    private fun getCreateWiFiNetworkDataFromOptimizely(): CreateWiFiNetworkScreenData {
        NtgrLogger.ntgrLog(CLASS_NAME, "getCreateWiFiNetworkDataFromOptimizely()")
        // Starts from all-default strings. Each default is also passed to updateValue alongside
        // the matching remote variable.
        var createWiFiNetwork = CreateWiFiNetworkScreenData()
        if (isFeatureEnabled()) {
            NtgrLogger.ntgrLog(CLASS_NAME, "AppCreateWiFiNetworkEnabled feature is enabled")
            val headerTitleFromOptimizely =
                updateValue(this.getFeatureVariableString(TITLE), createWiFiNetwork.headerTitle)
            val subtitleFromOptimizely =
                updateValue(this.getFeatureVariableString(SUB_TITLE), createWiFiNetwork.subTitle)
            val descriptionFromOptimizely =
                updateValue(this.getFeatureVariableString(DESCRIPTION), createWiFiNetwork.description)
            val createWiFiNetworkFromOptimizely =
                updateValue(
                    this.getFeatureVariableString(CREATE_WIFI_NETWORK_CTA),
                    createWiFiNetwork.createWiFiNetworkCTA
                )

            createWiFiNetwork = CreateWiFiNetworkScreenData(
                headerTitleFromOptimizely,
                subtitleFromOptimizely,
                descriptionFromOptimizely,
                createWiFiNetworkFromOptimizely
            )
            // Both branches set the field as well as returning it, so init's assignment stores the
            // same instance again.
            createWiFiNetworkScreenData = createWiFiNetwork
        } else {
            NtgrLogger.ntgrLog(CLASS_NAME, "AppCreateWiFiNetworkEnabled feature is disabled")
            createWiFiNetworkScreenData = createWiFiNetwork
        }
        return createWiFiNetworkScreenData
    }

    /**
     * The defaults read string resources through NetgearUpApp's context, so building an instance
     * needs that context to be available.
     */
    data class CreateWiFiNetworkScreenData(
        var headerTitle: String = NetgearUpApp.getContext()
            .getString(R.string.network_name),
        var subTitle: String = NetgearUpApp.getContext().getString(R.string.ssid_title_nighthawk),
        var description: String = NetgearUpApp.getContext()
            .getString(R.string.create_wifi_network_description),
        var createWiFiNetworkCTA: String = NetgearUpApp.getContext().getString(R.string.create_network)
    )
}
