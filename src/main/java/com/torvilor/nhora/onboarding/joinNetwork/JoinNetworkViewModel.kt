/*
 * Backs the join-network onboarding screen by building a fixed toolbar, header and HTML body from
 * string resources and the router's SSID, and by logging screen analytics. The primary button
 * hands a prepared list of Wi-Fi network suggestions to WifiManager. The outcome is published as
 * an enum name string through permissionState for the screen to observe. The suggestion list is
 * fetched once at construction, while the feature flag is read from its LiveData value at click
 * time rather than observed.
 */
package com.torvilor.nhora.onboarding.joinNetwork

import android.content.Context
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.control.ConnectivityController
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.GlobalModeSetting
import com.torvilor.netgearup.core.utils.StringUtils
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyFeatureEnum
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyViewModelHelper
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.analytics.WifiAddNetworkEvent
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.NetworkUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class JoinNetworkViewModel
@Inject
constructor(
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider,
    val routerStatusModel: RouterStatusModel,
    val connectivityController: ConnectivityController
) :
    BaseToolbarNavViewModel<JoinNetworkViewModel.JoinNetworkWifiState>(savedStateHandle) {
    // Flag lookup keyed by the device's Android ID; onPrimaryCtaClicked reads only its current
    // value, which is null until the flag has been delivered.
    private val isAppSkipSaveCancelPromptEnabledLiveData: LiveData<Boolean> = OptimizelyViewModelHelper.instance.getFeatureEnabled(
        OptimizelyFeatureEnum.APP_SKIP_SAVE_CANCEL_PROMPT.featureName,GlobalModeSetting.getAndroidID())
    val permissionState = MutableLiveData<String>()
    // Built once when the view model is created; every click passes this same list.
    val suggestionsList: ArrayList<WifiNetworkSuggestion> = connectivityController.addSuggestion()
    // Lazy, so the resource and SSID lookups run on the first read of stateLd, and the result is
    // then cached for the view model's lifetime.
    private val initialState: JoinNetworkWifiState by lazy {
        JoinNetworkWifiState(
            _toolbarState = ToolbarState(
                resourceProvider.getString(R.string.join_network),
                false,
                null,
                false
            ),
            headerText = resourceProvider.getString(
                R.string.join_network_header_text,
                resourceProvider.getString(R.string.app_name)
            ),
            bodyText = StringUtils.fromHtml(
                resourceProvider.getString(
                    R.string.join_network_body_text,
                    resourceProvider.getString(R.string.app_name),
                    NetworkUtils.getSSID(routerStatusModel)
                )
            )
        )
    }

    companion object {
        private const val TAG = "JoinNetworkViewModel"
    }

    init {
        // Logs a started result under this screen's analytics key once per view model instance.
        AnalyticsImpl.getInstance().track(ScreenName(screenName).analyticsKey) {
            put("Result", "started")
        }
    }

    // Each read wraps the same cached state in a new LiveData, so observers get that one state and
    // never an update.
    override val stateLd: LiveData<JoinNetworkWifiState> get() = MutableLiveData(initialState)

    fun onPrimaryCtaClicked() {
        AnalyticsImpl.getInstance().track(ScreenName(screenName).analyticsKey) {
            put("Result", "cta_next")
        }
        // This branch is gated at API 30 (Android R); below it no suggestion is attempted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            NtgrLog.log(TAG, "App_SkipSaveCancelPrompt Optimizely feature enabled: ${isAppSkipSaveCancelPromptEnabledLiveData.value}")
            // Network suggestions are only added while the skip-prompt feature is not switched on
            if (isAppSkipSaveCancelPromptEnabledLiveData.value != true) {
                val wifiManager =
                    NetgearUpApp.getContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                if (suggestionsList.isNotEmpty()) {
                    val status = wifiManager.addNetworkSuggestions(suggestionsList)
                    NtgrLog.log(TAG, "network suggestion status: $status")
                    // Success, an app-disallowed result and an over-the-per-app-limit result all
                    // map to PERMISSION_GIVEN; any other status, such as a duplicate or internal
                    // error, becomes FAILED_NO_PERMISSION.
                    if (status == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS || status == WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_APP_DISALLOWED || status == WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_ADD_EXCEEDS_MAX_PER_APP)
                        permissionState.value = PermissionState.PERMISSION_GIVEN.toString()
                    else {
                        NtgrLog.log(TAG, "network error during adding network suggestions")
                        permissionState.value = PermissionState.FAILED_NO_PERMISSION.toString()
                    }
                } else {
                    NtgrLog.log(TAG, "suggestion list is empty")
                    // An empty list skips the WifiManager call entirely.
                    permissionState.value = PermissionState.FAILED_EMPTY.toString()
                }
            } else {
                NtgrLog.log(TAG, "App_SkipSaveCancelPrompt Optimizely feature is not enabled")
                permissionState.value = PermissionState.FEATURE_NOT_ENABLED.toString()
            }
        } else {
            NtgrLog.log(TAG, "SDK version is less than 30")
            permissionState.value = PermissionState.SDK_VERSION_LESS_THAN_30.toString()
        }
    }

    // The toolbar goes up to the base State; header and body carry the text built in initialState.
    data class JoinNetworkWifiState(
        val _toolbarState: ToolbarState,
        val headerText: String,
        val bodyText: Spanned
    ) :
        BaseViewModel.State(_toolbarState)

    // Tracks a separate add-network event with the caller's result text, independent of
    // permissionState.
    fun logAnalyticsEvent(mResult: String) {
        AnalyticsImpl.getInstance().track(WifiAddNetworkEvent(mResult))
    }

    // Outcomes of onPrimaryCtaClicked, carried in permissionState as their toString names.
    enum class PermissionState {
        PERMISSION_GIVEN,
        FAILED_NO_PERMISSION,
        FAILED_EMPTY,
        FEATURE_NOT_ENABLED,
        SDK_VERSION_LESS_THAN_30
    }

}
