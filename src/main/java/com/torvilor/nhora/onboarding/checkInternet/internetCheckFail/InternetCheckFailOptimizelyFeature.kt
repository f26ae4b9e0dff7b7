/*
 * Holds the text and image for the no-internet screen and lets a remote feature flag override the
 * text. The screen data stream starts with values from the app's string resources. The first
 * access to the object starts a single flag lookup; when the feature is enabled, it posts a copy
 * with remote header, body and button texts. Separate builders return fixed data for the unknown
 * error, ping failure and missing IP cases, read through a ResourceProvider and never changed by
 * the remote values.
 */
package com.torvilor.nhora.onboarding.checkInternet.internetCheckFail

import androidx.lifecycle.MutableLiveData
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.utils.GlobalModeSetting
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyFeatureEnum
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyViewModelHelper
import com.torvilor.nhora.core.ResourceProvider

/**
 * Feature Name: app_screen_nointernet
 *
 * Description: Used for the below screen
 * Wizard > Check Internet Error Handling (PingTest Error) > Check Internet Error Handling (Unknown Error Screen)
 *
 * Variables:
 * Header (Type: String)
 * Body (Type: String)
 * Primary Button (Type: String)
 * Secondary Button (Type: String)
 *
 */
object InternetCheckFailOptimizelyFeature: OptimizelyExp(
    "", OptimizelyFeatureEnum.APP_SCREEN_NO_INTERNET.featureName,
    GlobalModeSetting.getAndroidID(NetgearUpApp.getContext())
) {

    private const val CLASS_NAME = "InternetCheckFailOptimizelyFeature"

    /**
     * Names of the remote feature variables for the four texts; they must match the variable names
     * defined for the feature.
     */
    private const val HEADER = "Header"
    private const val BODY = "Body"
    private const val PRIMARY_CTA_TEXT = "Primary_CTA"
    private const val SECONDARY_CTA_TEXT = "Secondary_CTA"

    /**
     * Each default is read from the application context whenever its argument is left out, so a
     * bare constructor call gives the generic no-internet screen; the fields are var, so an
     * instance held by the stream can be changed in place.
     */
    data class InternetCheckFailScreenData(
        var headerTitle: String = NetgearUpApp.getContext().getString(R.string.no_internet_connection),
        var bodyText: String = NetgearUpApp.getContext().getString(R.string.internet_check_fails_body_text),
        var primaryCTAText: String = NetgearUpApp.getContext().getString(R.string.advanced_setup),
        var secondaryCTAText: String = NetgearUpApp.getContext().getString(R.string.internet_check_fails_secondary_btn_text),
        var internetCheckFailImg: Int = R.drawable.ic_internet_check_fail
    )

    var internetCheckFailScreenData: MutableLiveData<InternetCheckFailScreenData> =
        MutableLiveData(InternetCheckFailScreenData())

    /**
     * Runs once, on first access to the object, so the flag lookup has already started by the time
     * anyone can subscribe to the screen data.
     */
    init {
        NtgrLogger.ntgrLog(CLASS_NAME, "Inside init")
        getInternetCheckFailScreenDataFromOptimizely()
    }

    /**
     * Unlike the stream, the three builders ignore the remote values; they differ only in body,
     * secondary text and image, except the no IP case, which also has its own header.
     */
    fun getUnknownErrorData(resourceProvider: ResourceProvider): InternetCheckFailScreenData =
        InternetCheckFailScreenData(
            headerTitle = resourceProvider.getString(R.string.no_internet_connection),
            bodyText = resourceProvider.getString(R.string.no_internet_unknown_error_desc),
            primaryCTAText = resourceProvider.getString(R.string.advanced_setup),
            secondaryCTAText = resourceProvider.getString(R.string.no_internet_unknown_error_sec_btn_text),
            internetCheckFailImg = R.drawable.ic_no_internet_unknown_error
        )

    fun getPingFailureErrorData(resourceProvider: ResourceProvider): InternetCheckFailScreenData =
        InternetCheckFailScreenData(
            headerTitle = resourceProvider.getString(R.string.no_internet_connection),
            bodyText = resourceProvider.getString(R.string.no_internet_ping_failure_desc),
            primaryCTAText = resourceProvider.getString(R.string.advanced_setup),
            secondaryCTAText = resourceProvider.getString(R.string.no_internet_ping_failure_sec_btn_text),
            internetCheckFailImg = R.drawable.ic_no_internet_ping_failure
        )


    fun getNoIpErrorData(resourceProvider: ResourceProvider): InternetCheckFailScreenData =
        InternetCheckFailScreenData(
            headerTitle = resourceProvider.getString(R.string.no_ip_address_title),
            bodyText = resourceProvider.getString(R.string.no_ip_address_desc),
            primaryCTAText = resourceProvider.getString(R.string.advanced_setup),
            secondaryCTAText = resourceProvider.getString(R.string.no_ip_address_sec_btn_text),
            internetCheckFailImg = R.drawable.ic_no_ip_address
        )

    /**
     * observeOnce means only the first flag result is handled; a disabled flag leaves the resource
     * defaults in place.
     */
    private fun getInternetCheckFailScreenDataFromOptimizely() {
        NtgrLogger.ntgrLog(CLASS_NAME, "getInternetCheckFailScreenDataFromOptimizely()")
        // Fresh defaults from resources serve as the fallback for each variable, rather than
        // whatever the stream currently holds.
        val internetCheckFailScreenDefaultData = InternetCheckFailScreenData()

        OptimizelyViewModelHelper.instance
            .getFeatureEnabled(featureKey =
            OptimizelyFeatureEnum.APP_SCREEN_NO_INTERNET.featureName,
                userId = GlobalModeSetting.getAndroidID()
            )
            .observeOnce {
                // Each remote variable passes through updateValue together with its matching
                // default, and postValue delivers the result on the main thread later, not within
                // this callback.
                if (it) {
                    // The body variable is fetched here only for logging, and fetched again for
                    // the update below.
                    NtgrLogger.ntgrLog(
                        CLASS_NAME,
                        "app_screen_nointernet feature is enabled, body text is = ${getFeatureVariableString(BODY)}"
                    )

                    // Keeps the current image; posts null when there is no current value
                    internetCheckFailScreenData.postValue(internetCheckFailScreenData.value?.copy(
                        headerTitle = updateValue(getFeatureVariableString(HEADER),
                            internetCheckFailScreenDefaultData.headerTitle),
                        bodyText = updateValue(getFeatureVariableString(BODY),
                            internetCheckFailScreenDefaultData.bodyText),
                        primaryCTAText = updateValue(getFeatureVariableString(PRIMARY_CTA_TEXT),
                            internetCheckFailScreenDefaultData.primaryCTAText),
                        secondaryCTAText = updateValue(getFeatureVariableString(SECONDARY_CTA_TEXT),
                            internetCheckFailScreenDefaultData.secondaryCTAText)
                    ))
                }
            }
    }

}
