/*
 * Builds the display state for the Wi-Fi physical setup troubleshooting screen and reports what
 * the user does there. At construction it logs a "started" analytics event and fills a
 * TroubleShootingScreenState from the string resources in troubleShoot.details, inserting the app
 * name into the header, body and footer. The router image depends on the model name, which is
 * still null at construction. So setup must be called afterwards with the screen arguments to swap
 * in the right image. A primary button click posts the chosen CTA to result and may log a second
 * event.
 */
package com.torvilor.nhora.onboarding.wifi.troubleshooting.wifiPhysicalSetupHelp

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.StringUtils
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.onboarding.wifi.troubleshooting.BaseTroubleshootingViewModel
import com.torvilor.nhora.onboarding.wifi.troubleshooting.TroubleShootingScreenState
import com.torvilor.nhora.onboarding.wifi.troubleshooting.TroubleshootingCTA
import com.torvilor.nhora.util.tagName
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PhysicalSetupHelpTroubleshootingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider
) : BaseTroubleshootingViewModel(savedStateHandle) {

    private var modelName: String? = null

    override val screenState: TroubleShootingScreenState
    /**
     * Must stay above the init block: Kotlin runs property initializers and init blocks in textual
     * order, so moving it below would leave appName unset when the strings are formatted.
     */
    val appName: String = resourceProvider.getString(com.clarisite.mobile.R.string.app_name)

    init {
        AnalyticsImpl.getInstance().track(troubleShoot.analyticsEventName()) {
            put("Result", "started")
        }

        // Each optional entry becomes an empty string plus a false visibility flag; for example, a
        // null footer gives footer "" and isFooterVisible false.
        screenState = TroubleShootingScreenState(
            title = resourceProvider.getString(troubleShoot.details.title),
            header = String.format(resourceProvider.getString(troubleShoot.details.header), appName),
            body = String.format(resourceProvider.getString(troubleShoot.details.body), appName),
            primaryImageId = getModelImage(modelName),
            footer = troubleShoot.details.footer?.let { String.format(resourceProvider.getString(it), appName) } ?: "",
            isFooterVisible = troubleShoot.details.footer != null,
            primaryButtonText = resourceProvider.getString(troubleShoot.details.primaryButtonText),
            secondaryButtonText = troubleShoot.details.secondaryButtonText?.let { resourceProvider.getString(it) } ?: "",
            isSecondaryButtonVisible = troubleShoot.details.secondaryButtonText != null,
            isMoreInfoVisible = troubleShoot.details.isMoreInfoVisible,
            isPrimaryImageVisible = troubleShoot.details.primaryImageId != null,
            isDescVisible = troubleShoot.details.description != null,
            description = troubleShoot.details.description?.let { resourceProvider.getString(it) } ?: "",
        )

    }

    fun getModelName(): String? = modelName

    fun setModelName(name: String?) {
        modelName = name
    }

    /**
     * A null bundle or missing "model" key passes null to StringUtils.getStringSafe. This replaces
     * primaryImageId on the state that was already built, since that state was created with a null
     * model.
     */
    fun setup(args: Bundle?) {
        modelName = StringUtils.getStringSafe(args?.getString("model"))
        screenState.primaryImageId = getModelImage(modelName)
    }

    override fun onPrimaryCTAClicked() {
        result.postValue(troubleShoot.primaryButtonHandler())
        sendAnalytics()
    }

    private fun sendAnalytics() {
        val cta = troubleShoot.primaryButtonHandler()
        // Only DISMISS yields an event value; every other CTA maps to "" and the check below skips
        // tracking.
        val values = when (cta) {
            TroubleshootingCTA.DISMISS -> "cta_done"
            else -> ""
        }

        if (values.isNotEmpty()) {
            AnalyticsImpl.getInstance().track(troubleShoot.analyticsEventName()) {
                put("Result", values)
            }
        }
    }

    private fun getModelImage(modelName: String?): Int {
        NtgrLogger.ntgrLog(tagName(), "getModelImage() modelName = $modelName")
        // The match is exact and case-sensitive: "RS700S" shares the RS700 image, while null or
        // any other name, such as "rs700", falls back to the 850 image.
        return when(modelName) {
            "RBE971" -> R.drawable.ic_physical_setup_step5_troubleshooting_971
            "RS700", "RS700S" -> R.drawable.physical_setup_step5_troubleshooting_rs700
            else -> R.drawable.ic_physical_setup_step5_troubleshooting_850
        }
    }

}
