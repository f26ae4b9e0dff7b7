/*
 * Backs a screen where the user names a new Wi‑Fi network and sets its password. The fields start
 * from the router's 2G band status, and each edit is checked by Validator. Both results are stored
 * on one shared UI state object, and the create button is enabled only when both checks pass. Scan
 * results are kept as a list of names, and on continue they are compared with the currently
 * connected SSID. Based on that comparison, the flow either shows a troubleshooting screen or
 * passes the values and the setup extras to HandlePersonalization.
 */
package com.torvilor.nhora.onboarding.wifi.createWiFiNetwork

import android.net.wifi.ScanResult
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.model.vo.BandStatus
import com.torvilor.netgearup.core.utils.NetworkUtils
import com.torvilor.netgearup.core.utils.NtgrLogger.ntgrLog
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.core.utils.Validator
import com.torvilor.netgearup.core.utils.ValidatorResult
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.TransitionTracker
import com.torvilor.nhora.onboarding.wifi.troubleshooting.Troubleshoot
import com.torvilor.nhora.permission.AndroidPermissionProvider
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.CommonExt
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CreateWiFiNetworkViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val routerStatusModel: RouterStatusModel,
    private val validator: Validator,
    private val permissionProvider: AndroidPermissionProvider
) : BaseToolbarNavViewModel<CreateWiFiNetworkViewModel.CreateWiFiNetworkUIState>(
    savedStateHandle
) {
    /**
     * Starts disabled; only enableNextButton changes it, once the validation results are in.
     */
    val createWiFiBtnEnabled by lazy {
        ObservableBoolean(
            false
        )
    }
    /**
     * Starts true, so the password field opens unmasked; handlePwdEndIconClick flips it.
     */
    val isPasswordVisible by lazy {
        ObservableBoolean(
            true
        )
    }
    val openMoreInfoBottomSheet = MutableLiveData(false)
    val ssid = ObservableField("")
    val passphrase = ObservableField("")
    val backPressed = MutableLiveData(false)
    val showNetworkNameError = MutableLiveData<String>()
    val showPasswordError = MutableLiveData<String>()

    /**
     * Collects whatever setup receives, then travels on as the "wizard" bundle for troubleshooting
     * and as the extras for personalization.
     */
    private val extras = bundleOf()
    var saveAdmin = false
        private set
    /**
     * Stays null until the first scan results are posted; ssidMatchesWithExistingSSIDs treats null
     * as no nearby networks.
     */
    private var ssidsList = MutableLiveData<List<String>>()
    private val createWiFiNetworkScreenData =
        CreateWiFiNetworkOptimizelyFeature.createWiFiNetworkScreenData

    /**
     * This one instance is both the screen state and the store of the two validity flags, which
     * validatePassword and validateNetworkName update in place.
     */
    private val networkNameUIState: CreateWiFiNetworkUIState by lazy {
        CreateWiFiNetworkUIState(
            ToolbarState(
                createWiFiNetworkScreenData.headerTitle,
                backVisible,
                {
                    // The toolbar back action only posts a flag; the observer of backPressed
                    // decides what happens next.
                    backPressed.postValue(true)
                },
                false
            ),
            false,
            false,
            createWiFiNetworkScreenData.subTitle,
            createWiFiNetworkScreenData.description,
            createWiFiNetworkScreenData.createWiFiNetworkCTA,
        )
    }


    /**
     * Records the "started" result once per view model instance.
     */
    init {
        AnalyticsImpl.instance.track(ScreenName(screenName).analyticsKey
        ) { this["Result"] = "started" }
    }


    /**
     * Its fields are var so the validate methods can change this object in place instead of
     * copying it.
     */
    data class CreateWiFiNetworkUIState(
        val _toolbarState: ToolbarState,
        var networkPasswordValid: Boolean,
        var networkNameValid: Boolean,
        var subTitle: String,
        var description: String,
        var createCTAText: String
    ) : BaseViewModel.State(
        _toolbarState
    )

    private val CLASS_NAME = CommonExt.tagName(this)

    companion object {
        const val ADMIN_USERNAME = "adminUsername"
        const val ADMIN_PASSWORD = "adminPassword"
        const val SAVE_ADMIN = "saveAdmin"
    }

    /**
     * Keeps only the names of the scan results; entries with an empty SSID are dropped.
     */
    fun onScanResultsReceived(scanResults: List<ScanResult>) {
        ntgrLog(
            CLASS_NAME,
            "onScanResultsReceived : scanResults = " + Gson().toJson(scanResults)
        )
        val ssidsList: MutableList<String> = ArrayList()
        for (scanResult in scanResults) {
            if (scanResult.SSID.length > 0) ssidsList.add(scanResult.SSID)
        }
        // postValue applies the list later on the main thread, so a read of ssidsList straight
        // after this call may still see the old value.
        this.ssidsList.postValue(ssidsList)
        ntgrLog(
            CLASS_NAME,
            "onScanResultsReceived : ssidsList = " + Gson().toJson(ssidsList)
        )
    }

    fun setup(bundle: Bundle?) {
        // A null bundle leaves extras unchanged; keys in a non-null bundle overwrite earlier
        // entries with the same key.
        if (bundle != null) {
            extras.putAll(bundle)
        }
        ntgrLog(CLASS_NAME, "setup currentWizard = $bundle")
    }

    /**
     * Fills both fields from the band returned by getBand2GStatus and validates them, so the
     * button state matches the prefilled values before the user types.
     */
    fun setSSIDAndPassword() {
        ssid.set(getSsid(routerStatusModel.getBand2GStatus()))
        passphrase.set(routerStatusModel.getBand2GStatus().getPassphrase())
        ntgrLog(
            CLASS_NAME,
            "setSSIDAndPassword() ssid = " + ssid.get()
        )
        validateNetworkName(ssid.get().toString())
        validatePassword(passphrase.get().toString())
    }

    fun validatePassword(text: String) {
        passphrase.set(text)
        ntgrLog(
            CLASS_NAME,
            "validateNetworkName() ssid = " + ssid.get()
        )
        // Whether the router supports WPA3 is passed to the validator along with the text; the
        // error, possibly null, is posted for the field.
        val validatorResult: ValidatorResult =
            validator!!.validatePassphrase(text, routerStatusModel.featureList.wpa3Encryption, 0)
        showPasswordError.postValue(validatorResult.error)
        ntgrLog(CLASS_NAME, "validatePassword() error = " + validatorResult.error)
        networkNameUIState.networkPasswordValid = validatorResult.isValid()
        enableNextButton()
    }

    /**
     * Stores the text first, so onContinueClick later reads exactly what was validated.
     */
    fun validateNetworkName(text: String) {
        this.ssid.set(text)
        ntgrLog(
            CLASS_NAME,
            "validateNetworkName() ssid = " + this.ssid.get()
        )
        // Nighthawk routers accept shorter network names
        val ssidLength: Int =
            if (ProductTypeUtils.isNighthawk()) 29 else 32
        // The limit is 29 on Nighthawk products and 32 otherwise, so the same name can pass on one
        // product type and fail on another.
        val result: ValidatorResult? = validator!!.validateSSID(text, ssidLength)
        showNetworkNameError.postValue(result!!.error)
        ntgrLog(CLASS_NAME, "validateNetworkName() error = " + result.error)
        networkNameUIState.networkNameValid = result.isValid()
        enableNextButton()
    }


    /**
     * Each validate call ends here, so the button reflects the latest results for both fields.
     */
    private fun enableNextButton() {
        ntgrLog(
            CLASS_NAME,
            "enableNextButton() networkNameValid = " + networkNameUIState.networkNameValid
                    + " networkPasswordValid = " + networkNameUIState.networkPasswordValid
        )
        // The button is enabled only when both flags are true; every other branch disables it.
        if (networkNameUIState.networkNameValid && networkNameUIState.networkPasswordValid) {
            createWiFiBtnEnabled.set(true)
        } else if (!networkNameUIState.networkNameValid) {
            createWiFiBtnEnabled.set(false)
        } else if (!networkNameUIState.networkPasswordValid) {
            createWiFiBtnEnabled.set(false)
        } else {
            createWiFiBtnEnabled.set(false)
        }
    }
    fun onContinueClick() {
        // The connected SSID is reported wrapped in quotes
        val modifiedSsid = java.lang.String.format("\"%s\"", ssid.get().toString())
        val currentSsid = NetworkUtils.getCurrentSsid()
        // Starts tracking the transition named "Screen_CreateWifi".
        TransitionTracker.get().begin("Screen_CreateWifi")
        ntgrLog(
            CLASS_NAME,
            "onContinueClick() modifiedSsid = $modifiedSsid currentSsid = $currentSsid"
        )
        AnalyticsImpl.instance.track(ScreenName(screenName).analyticsKey
    ) { this["Result"] = "cta_next" }
        // If the typed name Cafe becomes "\"Cafe\"", and that matches a nearby network other than
        // the one the phone is connected to, the warning screen is shown instead of
        // personalization.
        if (checkTroubleShootingRequired(currentSsid, modifiedSsid)) {
            showTroubleShootingScreen(ssid.get().toString(), passphrase.get().toString())
            ntgrLog(CLASS_NAME, "SSID Modified and matched with existing SSID's")
        } else {
            HandlePersonalization.checkPersonalization(
                ssid.get().toString(),
                passphrase.get().toString(),
                validator,
                routerStatusModel,
                extras
            )
        }
    }

    /**
     * Sends the typed name without quotes, along with the password, the warning type name and the
     * saved extras.
     */
    private fun showTroubleShootingScreen(ssid: String, password: String) {
        ScreenRouterService.dispatchAction(
            screenName, ActionEvent.SHOW_TROUBLESHOOTING, bundleOf(
                "troubleshootingUI" to Troubleshoot.CREATE_NETWORK_SAME_WIFI_WARNING.name,
                "ssid" to ssid,
                "password" to password,
                "wizard" to extras
            )
        )
    }

    /**
     * Requires fine location permission, a typed name that differs from the connected SSID, and a
     * match against a scanned network. The log line runs the same two checks once more, but they
     * have no side effects.
     */
    private fun checkTroubleShootingRequired(
        currentSsid: String?,
        modifiedSsid: String
    ): Boolean {
        ntgrLog(
            CLASS_NAME,
            "location permission enabled = " + permissionProvider.hasAccessFineLocationPermission()
        )
        ntgrLog(
            CLASS_NAME,
            "isSSIDModified = " + checkSSIdModified(currentSsid, modifiedSsid) + " ssidMatchesWithExistingSSIDs = " + ssidMatchesWithExistingSSIDs(
                currentSsid,
                modifiedSsid
            )
        )
        return permissionProvider!!.hasAccessFineLocationPermission() && checkSSIdModified(
            currentSsid,
            modifiedSsid
        ) && ssidMatchesWithExistingSSIDs(
            currentSsid,
            modifiedSsid
        )
    }

    /**
     * Quotes each scanned name in the same way as modifiedSsid. Example: connected to "\"Home\"",
     * scan holds Cafe, user types Cafe: "\"Cafe\"" differs from current and equals modified, so it
     * returns true. If the user types Home instead, it returns false.
     */
    private fun ssidMatchesWithExistingSSIDs(
        currentSsid: String?,
        modifiedSsid: String
    ): Boolean {
        if (ssidsList.getValue() != null) {
            for (ssid in ssidsList.getValue()!!) {
                val existingSSID = java.lang.String.format("\"%s\"", ssid)
                ntgrLog(CLASS_NAME, "ssidMatchesWithExistingSSIDs() ssid = $existingSSID")
                if (ssid.length > 0 && checkSSIdModified(
                        existingSSID,
                        currentSsid
                    ) && !checkSSIdModified(existingSSID, modifiedSsid)
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Compares case by case; two nulls count as equal, and one null against a non-null value
     * counts as modified.
     */
    private fun checkSSIdModified(ssId1: String?, ssId2: String?): Boolean {
        return !ssId1.equals(ssId2, ignoreCase = false)
    }

    /**
     * Returns an empty string when the band status or its ssid is null.
     */
    fun getSsid(bandStatus: BandStatus?): String {
        return bandStatus?.ssid ?: ""
    }

    fun onMoreInfoClick() {
        AnalyticsImpl.instance.track(ScreenName(screenName).analyticsKey
    ) { this["Result"] = "cta_help" }
        openMoreInfoBottomSheet.postValue(true)
    }

    /**
     * Each read wraps the same networkNameUIState object in a new MutableLiveData, so an observer
     * sees the state as it was at the moment of that read.
     */
    override val stateLd: LiveData<CreateWiFiNetworkUIState>
        get() = MutableLiveData(networkNameUIState)

    /**
     * Logs "cta_mask" on every tap, then switches the mask state to its opposite.
     */
    fun handlePwdEndIconClick() {
        AnalyticsImpl.instance.track(ScreenName(screenName).analyticsKey
        ) { this["Result"] = "cta_mask" }
        if (isPasswordVisible.get()) isPasswordVisible.set(false) else isPasswordVisible.set(true)
    }
}
