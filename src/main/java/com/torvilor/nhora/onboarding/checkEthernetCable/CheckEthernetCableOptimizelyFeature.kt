/*
 * Holds the no-ethernet screen text as LiveData, starting from string resources and replacing it
 * with values from the APP_NO_ETHERNET_SCREEN Optimizely feature when that feature is enabled.
 * Because this is a Kotlin object, init runs on first access. It seeds the LiveData with defaults
 * and asks OptimizelyViewModelHelper once whether the feature is on. If it is, it posts a copy of
 * the current data whose header, body and CTA text come from feature variables, each passed
 * through updateValue together with its resource default.
 */
package com.torvilor.nhora.onboarding.checkEthernetCable

import androidx.lifecycle.MutableLiveData
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.utils.GlobalModeSetting
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyFeatureEnum
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyViewModelHelper

object CheckEthernetCableOptimizelyFeature: OptimizelyExp("", OptimizelyFeatureEnum.APP_NO_ETHERNET_SCREEN.featureName, GlobalModeSetting.getAndroidID(NetgearUpApp.getContext())) {
    private val CLASS_NAME = "CheckEthernetCableOptimizelyFeature"
    /**
     * Observers hold this instance. Updates arrive through postValue, so they may come from any
     * thread.
     */
    var checkEthernetCableScreenData: MutableLiveData<CheckEthernetCableScreenData>


    init {
        NtgrLogger.ntgrLog(CLASS_NAME,"Inside init")
        // Must be seeded before the fetch, since the posted update copies the current value, and a
        // null value would make let yield null.
        checkEthernetCableScreenData = MutableLiveData(CheckEthernetCableScreenData())
        getCheckEthernetCableScreenDataFromOptimizely()
    }

    private fun getCheckEthernetCableScreenDataFromOptimizely() {
        NtgrLogger.ntgrLog(CLASS_NAME,"getCheckEthernetCableScreenDataFromOptimizely()")
        // Supplies the resource defaults passed to updateValue as the second argument for each
        // field.
        val tempDataModel = CheckEthernetCableScreenData()
        OptimizelyViewModelHelper.instance.getFeatureEnabled(OptimizelyFeatureEnum.APP_NO_ETHERNET_SCREEN.featureName, GlobalModeSetting.getAndroidID())
            .observeOnce { isFeatureEnabled ->
                // Only apply the Optimizely texts when the app_screen_noethernet feature is enabled
                if (isFeatureEnabled) {
                    NtgrLogger.ntgrLog(CLASS_NAME, "app_screen_noethernet feature is enabled, body text is = ${getFeatureVariableString(BODY)}")
                    checkEthernetCableScreenData.postValue(checkEthernetCableScreenData.value?.let { tempModdel ->
                        tempModdel.copy(headerTitle = updateValue(getFeatureVariableString(HEADER),tempDataModel.headerTitle),
                            bodyText = updateValue(getFeatureVariableString(BODY).replace("\\n","<br>"),tempDataModel.bodyText),
                            ctaText = updateValue(getFeatureVariableString(CTA_TEXT),tempDataModel.ctaText))
                    })
                }
            }
    }

    /**
     * Defaults are read from string resources each time an instance is built, not once.
     */
    data class CheckEthernetCableScreenData(
        var headerTitle: String = NetgearUpApp.getContext().getString(R.string.ethernet_help_title),
        var bodyText: String = NetgearUpApp.getContext().getString(R.string.check_ethernet_cable_help_desc),
        var ctaText: String = NetgearUpApp.getContext().getString(R.string.check_ethernet_cable_help_cta)
    )

    /**
     * These keys are the variable names passed to getFeatureVariableString for the feature.
     */
    private const val HEADER = "Header"
    private const val BODY = "Body"
    private const val CTA_TEXT = "CTA_text"

}
