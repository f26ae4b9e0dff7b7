package com.torvilor.nhora.onboarding.wifi.troubleshooting.createWiFiNetworkTroubleShoot

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.StringUtils
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.onboarding.wifi.troubleshooting.BaseTroubleshootingViewModel
import com.torvilor.nhora.onboarding.wifi.troubleshooting.TroubleShootingScreenState
import com.torvilor.nhora.util.CommonExt
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The CreateWiFiTroubleshootingViewModel class is a ViewModel subclass in Kotlin that represents the
 * troubleshooting screen for creating a WiFi network.
 *
 * @property savedStateHandle A SavedStateHandle object is used to store and retrieve data in a
 * ViewModel across configuration changes.
 * @property resourceProvider ResourceProvider provides access to resources such as strings.
 */
@HiltViewModel
class CreateWiFiTroubleshootingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider
) : BaseTroubleshootingViewModel(savedStateHandle) {
    /**
     * Still null when screenState is built below, so the first header is formatted without a real
     * SSID until setup runs.
     */
    var ssid: String? = null

    /**
     * Runs once per ViewModel instance, before screenState is built, so the "started" event is not
     * sent again when the view is recreated on a configuration change.
     */
    init {
        // Analytic Screen Tracking
        val analyticsImpl = AnalyticsImpl.instance
        with(analyticsImpl) {
            track(
                event = ScreenName(screenName).analyticsKey
            ) {
                put("Result", "started")
            }
        }
    }

    /**
     * The `screenState` property is an instance of the `TroubleShootingScreenState` model that
     * holds the UI state for the create WiFi troubleshooting screen.
     */
    override val screenState: TroubleShootingScreenState = TroubleShootingScreenState(
        title = resourceProvider.getString(troubleShoot.details.title),
        header = resourceProvider.getString(troubleShoot.details.header).format(ssid),
        body = resourceProvider.getString(troubleShoot.details.body),
        primaryImageId = null,
        footer = troubleShoot.details.footer?.let { resourceProvider.getString(it) } ?: "",
        isFooterVisible = troubleShoot.details.footer != null,
        primaryButtonText = resourceProvider.getString(troubleShoot.details.primaryButtonText),
        secondaryButtonText = troubleShoot.details.secondaryButtonText?.let { resourceProvider.getString(it) } ?: "",
        isSecondaryButtonVisible = troubleShoot.details.secondaryButtonText != null,
        isMoreInfoVisible = troubleShoot.details.isMoreInfoVisible,
        isPrimaryImageVisible = troubleShoot.details.primaryImageId != null,
        isDescVisible = troubleShoot.details.description != null,
        description = troubleShoot.details.description?.let{ resourceProvider.getString(it) } ?: "",
    )

    /**
     * The function reads the SSID from a bundle and formats it into the header text.
     *
     * @param bundle The arguments bundle that may hold the "ssid" value.
     */
    fun setup(
        bundle: Bundle?
    ) {
        // A null bundle and a missing "ssid" key both go through getStringSafe before use.
        ssid = StringUtils.getStringSafe(bundle?.getString("ssid"))
        // Formats from the string resource again rather than from the current header, because the
        // current header already has a value filled in.
        screenState.header = resourceProvider.getString(troubleShoot.details.header).format(ssid)
        NtgrLogger.ntgrLog(CommonExt.tagName(this), "setup ssid = $ssid")
    }

    override fun onPrimaryCTAClicked() {
        // postValue delivers on the main thread later, and several posts before delivery leave
        // only the last value for observers.
        result.postValue(troubleShoot.primaryButtonHandler())
        val analyticsImpl = AnalyticsImpl.instance
        with(analyticsImpl) {
            track(
                event = ScreenName(screenName).analyticsKey
            ) {
                // All three CTA handlers report the same screen event and differ only in the
                // Result value: cta_rename, cta_continue or cta_help.
                put("Result", "cta_rename")
            }
        }
    }

    override fun onSecondaryCTAClicked() {
        result.postValue(troubleShoot.secondaryButtonHandler())
        val analyticsImpl = AnalyticsImpl.instance
        with(analyticsImpl) {
            track(
                event = ScreenName(screenName).analyticsKey
            ) {
                put("Result", "cta_continue")
            }
        }
    }

    override fun onMoreInfoClick() {
        result.postValue(troubleShoot.moreInfoButtonHandler())
        val analyticsImpl = AnalyticsImpl.instance
        with(analyticsImpl) {
            track(
                event = ScreenName(screenName).analyticsKey
            ) {
                put("Result", "cta_help")
            }
        }
    }
}
