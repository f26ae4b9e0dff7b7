/*
 * Holds the form state for the onboarding screens that set the router admin password, the security
 * questions and the Wi‑Fi name and passphrase. Input fields are exposed as MutableLiveData; their
 * changes are merged into one event stream, and each event re-validates its section through
 * Validator and produces a new CustomizeState. The state stream is built lazily from the first
 * stored onboarding model, which also seeds the fields from cached customization and the scanned
 * QR code. On continue, the screen's action is dispatched and the non-empty sections are written
 * back to OnboardingStoreRepository in the background.
 */
package com.torvilor.nhora.onboarding.cob.customize

import android.view.inputmethod.EditorInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.core.utils.Validator
import com.torvilor.netgearup.core.utils.mergeLiveDataSources
import com.torvilor.netgearup.core.utils.scan
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository
import com.torvilor.nhora.onboarding.cob.customize.model.RouterCustomizationAdminInfo
import com.torvilor.nhora.onboarding.cob.customize.model.RouterCustomizationInfo
import com.torvilor.nhora.onboarding.cob.customize.model.RouterCustomizationSecurityQsInfo
import com.torvilor.nhora.onboarding.cob.customize.model.RouterCustomizationWifiInfo
import com.torvilor.nhora.onboarding.cob.qr.QRCodeInfo
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

/**
 * One instance serves several screens, and which one is told apart by screenName against the
 * companion constants; the title comes from the saved-state "title" argument.
 */
@HiltViewModel
class CustomizeViewModel @Inject constructor(
savedStateHandle: SavedStateHandle,
resourceProvider: ResourceProvider,
private val onboardingRepository: OnboardingStoreRepository,
private val validator: Validator
) : BaseToolbarNavViewModel<BaseViewModel.State>(savedStateHandle) {
    /**
     * Filled by getQRScannedInfo on each onboarding model emission and read only by
     * populateDefaults, so they stay null until customizeState has been observed.
     */
    var qrCodeSSID: String? = null
    var qrCodePwd: String? = null

    /**
     * Falls back to the admin setup string resource when no "title" argument was passed.
     */
    private val title: String = savedStateHandle.get<String>("title")
        ?: resourceProvider.getString(R.string.setup_router_admin)

    var init = true

    /**
     * Question indices start at 4 and 5; updateCachedValues may replace them and saveDataModel
     * falls back to the same numbers when they are null.
     */
    val question1 = MutableLiveData(4)
    val question2 = MutableLiveData(5)
    val answer1 = MutableLiveData<String?>()
    val answer2 = MutableLiveData<String>()
    /**
     * Left empty until the onboarding model arrives, then set from cache or to true when nothing
     * is cached.
     */
    val keepMeLoggedIn = MutableLiveData<Boolean?>()
    val adminPwd = MutableLiveData<String>()
    val ssid = MutableLiveData<String>()
    val passphrase = MutableLiveData<String>()
    /**
     * Compared with the action id in onGoClicked so only the keyboard Go action can trigger
     * continue.
     */
    val goButtonId = EditorInfo.IME_ACTION_GO

    /**
     * Built on first access. Every section starts disabled with no errors, so a button stays off
     * until its fields validate.
     */
    val customizeState: LiveData<CustomizeState> by lazy {
        val initialState = CustomizeState(
            _toolbarState = ToolbarState(title, backVisible,
                onToolbarBackButtonPressed = { onBackClicked(screenName) }, false
            ),
            qaBtnEnabled = false,
            answer1Error = null,
            answer2Error = null,
            wifiBtnEnabled = false,
            ssidError = null,
            passphraseError = null,
            adminBtnEnabled = false,
            adminPwdError = null
        )
        // For each onboarding model emitted, a fresh merged source and scan are created starting
        // again from initialState.
        onboardingRepository.firstAsLiveData().switchMap { onboardingModel ->
            getQRScannedInfo(onboardingModel.qrCodeInfo)
            // Cached values are posted, not set, so they reach the fields asynchronously and then
            // flow through the merged events like user input.
            onboardingModel.customizationInfo?.let {
                // got cached values
                updateCachedValues(it)
            } ?: run {
                keepMeLoggedIn.postValue(true)
            }
            // The event payloads are not read by the handlers; each handler re-reads the current
            // LiveData values and recomputes only its own section of the state.
            mergeLiveDataSources<CustomizeEvent>(
                ssid.map { ssid -> CustomizeEvent.SSIDEvent(ssid) },
                passphrase.map { passphrase -> CustomizeEvent.PassphraseEvent(passphrase) },
                adminPwd.map { password -> CustomizeEvent.AdminPwdEvent(password) },
                keepMeLoggedIn.map { status -> CustomizeEvent.KeepMeLoggedInEvent(status) },
                answer1.map { answer -> CustomizeEvent.Answer1Event(answer) },
                answer2.map { answer -> CustomizeEvent.Answer2Event(answer) },
                question1.map { question -> CustomizeEvent.Question1Event(question) },
                question2.map { question -> CustomizeEvent.Question2Event(question) }
            )
                .scan(
                    initialState, fn = { event, state ->
                        when (event) {
                            is CustomizeEvent.SSIDEvent,
                            is CustomizeEvent.PassphraseEvent -> onWifiLiveDataChanged(state)
                            is CustomizeEvent.AdminPwdEvent,
                            is CustomizeEvent.KeepMeLoggedInEvent -> onAdminLiveDataChanged(state)
                            is CustomizeEvent.Answer1Event,
                            is CustomizeEvent.Answer2Event,
                            is CustomizeEvent.Question1Event,
                            is CustomizeEvent.Question2Event -> onQALiveDataChanged(state)
                        }
                    }
                ).map { it ?: initialState }
        }
    }

    /**
     * Each CustomizeState is rewrapped in a new LiveData so the base class sees it as its generic
     * State; a new chain is built on every get.
     */
    override val stateLd: LiveData<BaseViewModel.State>
        get() = customizeState.switchMap {
            MutableLiveData<BaseViewModel.State>(it)
        }

    /**
     * A null QR info clears both values rather than keeping earlier ones.
     */
    private fun getQRScannedInfo(value: QRCodeInfo?) {
        qrCodeSSID = value?.ssid
        qrCodePwd = value?.passphrase
    }

    //region Event Handlers
    private fun onAdminLiveDataChanged(state: CustomizeState): CustomizeState {
        // Only the admin fields of the state change; the other sections keep their previous
        // values.
        val (adminPwdError, adminBtnEnabled) = getAdminValues(adminPwd)
        return state.copy(
            adminBtnEnabled = adminBtnEnabled,
            adminPwdError = adminPwdError
        )
    }

    /**
     * Any question or answer change re-validates both answers together.
     */
    private fun onQALiveDataChanged(state: CustomizeState): CustomizeState {
        val (answer1Error, answer2Error, qaButtonEnabled) = getQAValues(answer1, answer2)
        return state.copy(
            qaBtnEnabled = qaButtonEnabled,
            answer1Error = answer1Error,
            answer2Error = answer2Error
        )
    }

    /**
     * A change to either Wi‑Fi field re-validates both, since the button depends on both.
     */
    private fun onWifiLiveDataChanged(state: CustomizeState): CustomizeState {
        val (ssidError, passPhraseError, wifiButtonEnabled) = getWifiValues(ssid, passphrase)
        return state.copy(
            wifiBtnEnabled = wifiButtonEnabled,
            ssidError = ssidError,
            passphraseError = passPhraseError
        )
    }
    //endregion

    fun updateCachedValues(cached: RouterCustomizationInfo) {
        // Each section is applied only when present, and null passwords, answers or names are
        // skipped so existing field values stay.
        cached.adminInfo?.let { adminInfo ->
            adminInfo.routerPassword?.let { adminPwd.postValue(it) }
            keepMeLoggedIn.postValue(adminInfo.routerKeepMeLoggedIn)
        }
        cached.securityQsInfo?.let { secQsInfo ->
            question1.postValue(secQsInfo.securityQuestion1)
            secQsInfo.securityAnswer1?.let { answer1.postValue(it) }
            question2.postValue(secQsInfo.securityQuestion2)
            secQsInfo.securityAnswer2?.let { answer2.postValue(it) }
        }
        cached.wifiInfo?.let { wifiInfo ->
            wifiInfo.ssid?.let { ssid.postValue(it) }
            wifiInfo.passphrase?.let { passphrase.postValue(it) }
        }
    }

    /**
     * Analytics and the CONTINUE dispatch happen before the save, and the save runs
     * asynchronously, so navigation does not wait for it.
     */
    fun onContinueClick() {
        AnalyticsImpl.getInstance().track(ScreenName(screenName).analyticsKey) { }
        ScreenRouterService.dispatchAction(screenName, ActionEvent.CONTINUE)
        saveDataModel()
    }

    /**
     * Posting the value emits a KeepMeLoggedInEvent, which re-runs the admin validation.
     */
    fun onCheckChanged(checked: Boolean) {
        // update the stored value
        keepMeLoggedIn.postValue(checked)
    }

    /**
     * Posts the QR values even when they are null.
     */
    fun populateDefaults() {
        // populate ssid and passphrase with the values scanned from the QR code
        ssid.postValue(qrCodeSSID)
        passphrase.postValue(qrCodePwd)
    }

    /**
     * Returns answer1 error, answer2 error and whether the continue button is enabled; only
     * answer1's error is reported when it is invalid, so answer2's error appears once answer1
     * passes.
     */
    fun getQAValues(
        answer1Ld: MutableLiveData<String?>,
        answer2Ld: MutableLiveData<String>
    ): Triple<String?, String?, Boolean> {
        var qaBtnEnabled = true
        var ans1Error: String? = null
        var ans2Error: String? = null

        // trim white spaces
        answer1Ld.value?.let { if (it.startsWith(" ")) answer1Ld.postValue(answer1Ld.value?.trim()) }
        // postValue is asynchronous, so this pass validates the untrimmed text; the trimmed value
        // arrives later as a new event and is validated again.
        answer2Ld.value?.let { if (it.startsWith(" ")) answer2Ld.postValue(answer2Ld.value?.trim()) }

        // A field never set yields a null result, which counts as invalid but reports no error.
        val ans1ValidatedResult = answer1Ld.value?.let { validator.validateAnswer(it, true) }
        val ans2ValidatedResult = answer2Ld.value?.let { validator.validateAnswer(it, true) }

        val ans1Valid = ans1ValidatedResult?.isValid() == true
        val ans2Valid = ans2ValidatedResult?.isValid() == true

        // Example: answer1 "valid", answer2 null gives ans2Valid false, goes to the else branch
        // with no error text, and disables the button.
        if (ans1Valid && ans2Valid) {
            // all good
            qaBtnEnabled = true
        } else {
            if (!ans1Valid && ans1ValidatedResult != null) {
                ans1Error = ans1ValidatedResult.error
                qaBtnEnabled = false
            } else {
                // This branch is also reached when answer1 is invalid only because it is null, so
                // answer2 can then show its own error.
                if (!ans2Valid) ans2ValidatedResult?.let { ans2Error = it.error }
                qaBtnEnabled = false
            }
        }
        // The button is enabled only when both answers validated successfully.
        return Triple(ans1Error, ans2Error, qaBtnEnabled)
    }

    fun getWifiValues(
        ssidLd: MutableLiveData<String>,
        passphraseLd: MutableLiveData<String>
    ): Triple<String?, String?, Boolean> {
        var wifiBtnEnabled = true
        var ssidError: String? = null
        var passphraseError: String? = null

        // Nighthawk products allow 27 characters for the SSID, others 32.
        val ssidFieldLength = if (ProductTypeUtils.isNighthawk()) 27 else 32

        // Unset fields give null results, treated as invalid without an error message.
        val ssidValidatedResult = ssidLd.value?.let { validator.validateSSID(it, ssidFieldLength ) }
        // The passphrase is checked with 0.0 and 0 as the extra arguments.
        val passphraseValidatedResult = passphraseLd.value?.let {
            validator.validatePassphrase(it, 0.0, 0)
        }

        val ssidIsValid = ssidValidatedResult?.isValid() == true
        val pwdIsValid = passphraseValidatedResult?.isValid() == true

        // Mirrors getQAValues: the SSID error wins, and the passphrase error appears only when the
        // SSID is valid or still unset.
        if (ssidIsValid && pwdIsValid) {
            // all good
            wifiBtnEnabled = true
        } else {
            if (!ssidIsValid && ssidValidatedResult != null) {
                ssidError = ssidValidatedResult.error
                wifiBtnEnabled = false
            } else {
                if (!pwdIsValid) passphraseValidatedResult?.let { passphraseError = it.error }
                wifiBtnEnabled = false
            }
        }
        return Triple(ssidError, passphraseError, wifiBtnEnabled)
    }

    /**
     * Returns the password error and whether the admin button is enabled; a null password disables
     * the button without showing an error.
     */
    fun getAdminValues(adminPwdLd: MutableLiveData<String>): Pair<String?, Boolean> {
        var adminPasswordError: String? = null
        var adminBtnEnabled = true

        // The second argument to validateChangeAdminPassword is true, as in the answer checks.
        val adminValidatedResult = if (adminPwdLd.value != null) validator.validateChangeAdminPassword(adminPwdLd.value, true) else null
        val adminPwdIsValid = adminValidatedResult?.isValid() == true
        if (!adminPwdIsValid) {
            adminValidatedResult?.let { adminPasswordError = it.error }
            adminBtnEnabled = false
        }
        return Pair(adminPasswordError, adminBtnEnabled)
    }

    private fun saveDataModel() {
        // Runs on the IO dispatcher and reads the LiveData values from there, after
        // onContinueClick has already dispatched.
        viewModelScope.launch(Dispatchers.IO) {
            // Starts from the latest stored customization, or a default one, so sections not
            // updated below keep their stored values.
            val onboardingModel = onboardingRepository.modelFlow.first() // get latest model
            (onboardingModel.customizationInfo ?: run { RouterCustomizationInfo() }).also { customizationInfo ->
                var stateModelInfo = customizationInfo
                // update the admin info
                adminPwd.value?.let {
                    // An empty password leaves the stored admin section unchanged; keepMeLoggedIn
                    // defaults to false when unset.
                    if (it.isNotEmpty())
                        stateModelInfo = stateModelInfo.copy(
                            adminInfo = RouterCustomizationAdminInfo(
                                routerPassword = it,
                                routerKeepMeLoggedIn = (keepMeLoggedIn.value ?: false)
                            )
                        )
                }

                // update the security qa
                answer1.value?.let {
                    // Security answers are saved only when both are non-empty, and are trimmed
                    // before storing.
                    if (it.isNotEmpty()) {
                        answer2.value?.let {ans2 ->
                            if (ans2.isNotEmpty()) {
                                stateModelInfo = stateModelInfo.copy(
                                    securityQsInfo =
                                    RouterCustomizationSecurityQsInfo(
                                        question1.value ?: 4,
                                        answer1.value?.trim(),
                                        question2.value ?: 5,
                                        answer2.value?.trim()
                                    )
                                )

                            }
                        }
                    }
                }
                // update the ssid and passphrase
                ssid.value?.let {
                    // Wi‑Fi info is saved only when both SSID and passphrase are non-empty.
                    if (it.isNotEmpty()) {
                        passphrase.value?.let { pass ->
                            if (pass.isNotEmpty()) {
                                stateModelInfo = stateModelInfo.copy(
                                    wifiInfo = RouterCustomizationWifiInfo(
                                        ssid = ssid.value,
                                        passphrase = passphrase.value
                                    )
                                )
                            }
                        }
                    }
                }
                // The merged model is written once, after all three sections are decided.
                onboardingRepository.updateCustomizeInfo(stateModelInfo)
            }
        }
    }

    /**
     * Continues only for the Go action and only when the current screen's button is enabled;
     * returns false in every case.
     */
    fun onGoClicked(btnid: Int): Boolean {
        customizeState.value?.let { uiState ->
            if (btnid == goButtonId) {
                when {
                    screenName == CREATE_WIFI && uiState.wifiBtnEnabled -> {
                        // dispatch button enabled
                        onContinueClick()
                    }
                    screenName == SECURITY_QA && uiState.qaBtnEnabled -> {
                        // dispatch button enabled
                        onContinueClick()
                    }
                    screenName == SETUP_ADMIN && uiState.adminBtnEnabled -> {
                        // dispatch button enabled
                        onContinueClick()
                    }
                }
            }
        }
        return false
    }

    /**
     * Keeps one enabled flag and error texts per section; all three sections travel together even
     * though each screen uses one.
     */
    data class CustomizeState(
        val _toolbarState: ToolbarState,
        val qaBtnEnabled: Boolean,
        val answer1Error: String?,
        val answer2Error: String?,
        val wifiBtnEnabled: Boolean,
        val ssidError: String?,
        val passphraseError: String?,
        val adminBtnEnabled: Boolean,
        val adminPwdError: String?
        ) : BaseViewModel.State(_toolbarState)

    /**
     * One subtype per observed field, used to route changes to the matching section handler.
     */
    sealed class CustomizeEvent {
        data class AdminPwdEvent(val adminPwd: String?) : CustomizeEvent()
        data class PassphraseEvent(val passphrase: String?) : CustomizeEvent()
        data class SSIDEvent(val ssid: String?) : CustomizeEvent()
        data class Answer1Event(val answer1: String?) : CustomizeEvent()
        data class Answer2Event(val answer2: String?) : CustomizeEvent()
        data class Question1Event(val question1: Int?) : CustomizeEvent()
        data class Question2Event(val question2: Int?) : CustomizeEvent()
        data class KeepMeLoggedInEvent(val keepMeLoggedIn: Boolean?) : CustomizeEvent()
    }

    /**
     * Screen names compared against screenName in onGoClicked to pick which enabled flag applies.
     */
    companion object {
        private const val SECURITY_QA = "setupSecurity"
        private const val CREATE_WIFI = "setupWifi"
        private const val SETUP_ADMIN = "setupAdmin"
    }

}
