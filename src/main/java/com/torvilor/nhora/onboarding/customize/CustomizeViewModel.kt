/*
 * Drives the onboarding customization screens for the router admin password, the security
 * questions and the Wi-Fi network, validating input as it is typed and saving it when the user
 * continues. Each input is a MutableLiveData field. The lazily built state first reads the stored
 * onboarding model, seeds the fields from it and from the QR scan, then turns every field change
 * into a CustomizeEvent and folds it into the running State that enables buttons and shows errors.
 * onContinueClick logs analytics, asks the router service to move on and writes the non-empty
 * sections back to the repository on the IO dispatcher.
 */
package com.torvilor.nhora.onboarding.customize

import android.app.Application
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.onboarding.OnboardingStoreRepository
import com.torvilor.nhora.onboarding.customize.model.RouterCustomizationAdminInfo
import com.torvilor.nhora.onboarding.customize.model.RouterCustomizationInfo
import com.torvilor.nhora.onboarding.customize.model.RouterCustomizationSecurityQsInfo
import com.torvilor.nhora.onboarding.customize.model.RouterCustomizationWifiInfo
import com.torvilor.nhora.onboarding.qr.QRCodeInfo
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

/**
 * screenName is compared against the companion constants to decide which screen's button the IME
 * Go action may trigger, and it is also used for analytics, routing and back handling.
 */
class CustomizeViewModel(
    private val app: Application,
    private val resourceProvider: ResourceProvider,
    private val onboardingRepository: OnboardingStoreRepository,
    private val arguments: Map<String, Any>,
    private val screenName: String,
    private val validator: Validator
) : BaseViewModel() {

    /**
     * Set only when state's switchMap runs, so populateDefaults posts null until state has an
     * observer and the onboarding model has been emitted.
     */
    var qrCodeSSID: String? = null
    var qrCodePwd: String? = null

    companion object {
        private const val SETUP_ADMIN = "setupAdmin"
        private const val SECURITY_QA = "setupSecurity"
        private const val CREATE_WIFI = "setupWifi"
    }

    /**
     * One subclass per input field, so the merged stream can tell which validation group to rerun.
     */
    sealed class CustomizeEvent {
        data class SSIDEvent(val ssid: String?) : CustomizeEvent()
        data class PassphraseEvent(val passphrase: String?) : CustomizeEvent()
        data class AdminPwdEvent(val adminPwd: String?) : CustomizeEvent()
        data class KeepMeLoggedInEvent(val keepMeLoggedIn: Boolean?) : CustomizeEvent()
        data class Answer1Event(val answer1: String?) : CustomizeEvent()
        data class Answer2Event(val answer2: String?) : CustomizeEvent()
        data class Question1Event(val question1: Int?) : CustomizeEvent()
        data class Question2Event(val question2: Int?) : CustomizeEvent()

    }

    var init: Boolean = true

    val ssid = MutableLiveData<String>()
    val passphrase = MutableLiveData<String>()
    val adminPwd = MutableLiveData<String>()
    val keepMeLoggedIn = MutableLiveData<Boolean>()
    val answer1 = MutableLiveData<String>()
    val answer2 = MutableLiveData<String>()
    /**
     * These starting questions match the fallbacks used in saveDataModel, so an unset question is
     * saved with the same value the screen started with.
     */
    val question1 = MutableLiveData<Int?>(4)
    val question2 = MutableLiveData<Int?>(5)
    /**
     * The IME action that onGoClicked treats as a submit.
     */
    val goButtonId = EditorInfo.IME_ACTION_GO


    data class State(
        val toolbarState: ToolbarState,
        val qaBtnEnabled: Boolean,
        val answer1Error: String?,
        val answer2Error: String?,
        val wifiBtnEnabled: Boolean,
        val ssidError: String?,
        val passphraseError: String?,
        val adminBtnEnabled: Boolean,
        val adminPwdError: String?
    )

    fun onCheckChanged(enabled: Boolean) {
        keepMeLoggedIn.postValue(enabled)
    }

    /**
     * Call only after state has been observed; before that both QR values are still null.
     */
    fun populateDefaults() {
        ssid.postValue(qrCodeSSID)
        passphrase.postValue(qrCodePwd)
    }

    /**
     * A leading space is trimmed by posting the new value. The post then flows back through the
     * answer LiveData as a new event, so validation runs again on the trimmed text. A field that
     * was never set gives a null result, so it counts as invalid but reports no error.
     */
    fun getQAValues(
        answer1Ld: MutableLiveData<String>,
        answer2Ld: MutableLiveData<String>
    ): Triple<String?, String?, Boolean> {
        if (answer1Ld.value?.startsWith(" ") == true) {
            answer1Ld.postValue(answer1Ld.value?.trim())
        }
        if (answer2Ld.value?.startsWith(" ") == true) {
            answer2Ld.postValue(answer2Ld.value?.trim())
        }

        val result1 = answer1Ld.value?.let { validator.validateAnswer(it, true) }
        val result2 = answer2Ld.value?.let { validator.validateAnswer(it, true) }

        val isValid = result1?.isValid() == true && result2?.isValid() == true
        // only the first failing answer reports an error
        val error1 = if (result1?.isValid() == false) result1.error else null
        // Example: both answers invalid gives error1 set and error2 null; answer1 valid or still
        // unset with answer2 invalid gives only error2.
        val error2 = if (result1?.isValid() != false && result2?.isValid() == false) result2.error else null


        return Triple(
            error1,
            error2,
            isValid
        )
    }

    fun getWifiValues(
        ssidLd: MutableLiveData<String>,
        passphraseLd: MutableLiveData<String>
    ): Triple<String?, String?, Boolean> {
        val ssidSize: Int
        // The SSID length limit depends on the product type and is passed straight to
        // validateSSID.
        if(ProductTypeUtils.isNighthawk()){
            ssidSize = 29
        } else
        {
            ssidSize = 32
        }
        val resultSSID =
            ssidLd.value?.let { validator.validateSSID(it, ssidSize) }
        val resultPass =
            passphraseLd.value?.let { validator.validatePassphrase(it,
                0.0,0
            )
            }
        val isValid = resultSSID?.isValid() == true && resultPass?.isValid() == true
        // only the first failing field reports an error
        val errorSSID = if (resultSSID?.isValid() == false) resultSSID.error else null
        // As with the answers, an invalid SSID hides any passphrase error, so the user sees one
        // error at a time.
        val errorPass = if (resultSSID?.isValid() != false && resultPass?.isValid() == false) resultPass.error else null


        return Triple(errorSSID, errorPass, isValid)
    }

    /**
     * Returns the error text and the button flag; a null password yields no error and a disabled
     * button.
     */
    fun getAdminValues(adminPwdLd: MutableLiveData<String>): Pair<String?, Boolean> {
        val resultPass =
            adminPwdLd.value?.let {
                validator.validateChangeAdminPassword(
                    it,
                    true
                )
            }
        val isValid = resultPass?.isValid() == true
        val errorPass = if (resultPass?.isValid() == false) resultPass.error else null

        return Pair(errorPass, isValid)
    }


    /**
     * Starts from the stored customization, or an empty one, and replaces only the sections whose
     * required fields are non-empty. Sections left blank keep their stored values.
     */
    private fun saveDataModel() {
        viewModelScope.launch(Dispatchers.IO) {

            with(onboardingRepository) {
                val current = modelFlow.first()
                var customizeModel: RouterCustomizationInfo =
                    current.customizationInfo ?: RouterCustomizationInfo()
                if (!adminPwd.value.isNullOrEmpty())
                    // Only the password is required here; keepMeLoggedIn falls back to false when
                    // unset, whereas state seeds it as true when no customization is stored.
                    customizeModel = customizeModel.copy(
                        adminInfo = RouterCustomizationAdminInfo(
                            adminPwd.value,
                            keepMeLoggedIn.value ?: false
                        )
                    )

                // Both answers must be non-empty; answers are trimmed before saving, and missing
                // questions fall back to the field defaults.
                if (!(answer1.value.isNullOrEmpty() || answer2.value.isNullOrEmpty())) {
                    customizeModel = customizeModel.copy(
                        securityQsInfo = RouterCustomizationSecurityQsInfo(
                            question1.value ?: 4,
                            answer1.value?.trim(),
                            question2.value ?: 5,
                            answer2.value?.trim()
                        )
                    )
                }
                if (!(ssid.value.isNullOrEmpty() || passphrase.value.isNullOrEmpty())) {
                    customizeModel = customizeModel.copy(
                        wifiInfo = RouterCustomizationWifiInfo(
                            ssid.value,
                            passphrase.value
                        )
                    )
                }

                // Runs inside the IO coroutine, so it may finish after onContinueClick has already
                // dispatched CONTINUE.
                updateCustomizeInfo(customizeModel)

            }
        }

    }

    /**
     * Only non-null stored values are posted, so empty fields keep their current contents.
     * Questions are posted even when null because their LiveData is nullable. keepMeLoggedIn is
     * posted whenever admin info exists, even without a password.
     */
    fun updateCachedValues(cached: RouterCustomizationInfo) {
        cached.adminInfo?.routerPassword?.let {
            adminPwd.postValue(it)
        }
        cached.adminInfo?.let {
            keepMeLoggedIn.postValue(it.routerKeepMeLoggedIn)
        }
        cached.securityQsInfo?.let {
            question1.postValue(it.securityQuestion1)
            it.securityAnswer1?.let {
                answer1.postValue(it)
            }
            question2.postValue(it.securityQuestion2)
            it.securityAnswer2?.let {
                answer2.postValue(it)
            }

        }
        cached.wifiInfo?.let {
            it.ssid?.let {
                ssid.postValue(it)
            }
            it.passphrase?.let {
                passphrase.postValue(it)
            }
        }
    }

    /**
     * Continues only for the Go action, once state has a value and the current screen's button is
     * enabled; it always returns false.
     */
    fun onGoClicked(actionId: Int): Boolean {
        val frag = screenName
        val wifiValues = this.state.value

        if (wifiValues != null) {
            if (actionId == goButtonId) {
                if ((frag == SECURITY_QA && wifiValues.qaBtnEnabled) ||
                    (frag == SETUP_ADMIN && wifiValues.adminBtnEnabled) ||
                    (frag == CREATE_WIFI && wifiValues.wifiBtnEnabled)
                ) {
                    onContinueClick()
                }
            }
        }

        return false
    }


    /**
     * Order matters: analytics and navigation are requested first, then the save is launched
     * asynchronously.
     */
    fun onContinueClick() {
        AnalyticsImpl.getInstance()
            .track(
                ScreenName(screenName).analyticsKey
            ) { analyticsData ->
                analyticsData?.setButtonClicked("finish_onboarding")
            }
        ScreenRouterService.dispatchAction(
            screenName,
            ActionEvent.CONTINUE
        )
        saveDataModel()
    }

    /**
     * Revalidates both Wi-Fi fields from the live values rather than the event payload, so one
     * event refreshes the whole group.
     */
    private fun onWifiLiveDataChanged(value: State): State {

        val wifiValues = getWifiValues(this@CustomizeViewModel.ssid, this@CustomizeViewModel.passphrase)

        return value.copy(
            wifiBtnEnabled = wifiValues.third,
            ssidError = wifiValues.first,
            passphraseError = wifiValues.second
        )
    }

    /**
     * Triggered by both the password and the keepMeLoggedIn events, although only the password
     * affects the result.
     */
    private fun onAdminLiveDataChanged(value: State): State {
        val adminValues = getAdminValues(this@CustomizeViewModel.adminPwd)

        return value.copy(
            adminBtnEnabled = adminValues.second,
            adminPwdError = adminValues.first
        )
    }

    /**
     * Triggered by answer and question events; only the answers are validated.
     */
    private fun onQALiveDataChanged(value: State): State {

        val qaValues = getQAValues(this@CustomizeViewModel.answer1, this@CustomizeViewModel.answer2)

        return value.copy(
            qaBtnEnabled = qaValues.third,
            answer1Error = qaValues.first,
            answer2Error = qaValues.second
        )
    }


    /**
     * Built once on first access. arguments must hold a Boolean under back_visible, because the
     * cast there is not a safe cast. A missing title falls back to the admin setup string.
     */
    val state: LiveData<State> by lazy {
        val title = arguments["title"] as? String ?: resourceProvider.getString(
            R.string.setup_router_admin)

        val back_visible: Boolean = arguments["back_visible"] as Boolean

        // Starts with every button disabled and no errors until the first events arrive.
        val initialState = State(
            ToolbarState(
                title,
                back_visible,
                View.OnClickListener { onBackClicked(screenName) },
                false),

            false,
            null, null,
            false,
            null, null,
            false,
            null
        )

        // get onboarding model to initialize the live values
        onboardingRepository.firstAsLiveData().switchMap {

            // Stores the QR credentials for populateDefaults; it does not post them to the fields.
            getQRScannedInfo(it.qrCodeInfo)

            it.customizationInfo.let {
                // With no stored customization, keepMeLoggedIn is seeded as true; otherwise every
                // field is restored from the cache.
                if (it == null) keepMeLoggedIn.postValue(true)
                else
                    updateCachedValues(it)
            }

            // All eight fields feed one stream, so a change in any field produces a new State.
            val customizeEvents: Array<LiveData<CustomizeEvent>> = arrayOf(
                ssid.map { CustomizeEvent.SSIDEvent(it) },
                passphrase.map { CustomizeEvent.PassphraseEvent(it) },
                adminPwd.map { CustomizeEvent.AdminPwdEvent(it) },
                keepMeLoggedIn.map { CustomizeEvent.KeepMeLoggedInEvent(it) },
                answer1.map { CustomizeEvent.Answer1Event(it) },
                answer2.map { CustomizeEvent.Answer2Event(it) },
                question1.map { CustomizeEvent.Question1Event(it) },
                question2.map { CustomizeEvent.Question2Event(it) }
                )

            // Each event is combined with the previous State, beginning from initialState, and the
            // matching handler returns a copy with only its own group's fields updated.
            mergeLiveDataSources(customizeEvents).scan(initialState) { event, state ->
                return@scan when (event) {
                    is CustomizeEvent.SSIDEvent -> {
                        onWifiLiveDataChanged(state)
                    }
                    is CustomizeEvent.PassphraseEvent -> {
                        onWifiLiveDataChanged(state)
                    }
                    is CustomizeEvent.AdminPwdEvent -> {
                        onAdminLiveDataChanged(state)
                    }
                    is CustomizeEvent.KeepMeLoggedInEvent -> {
                        onAdminLiveDataChanged(state)
                    }
                    is CustomizeEvent.Answer1Event -> {
                        onQALiveDataChanged(state)
                    }
                    is CustomizeEvent.Answer2Event -> {
                        onQALiveDataChanged(state)
                    }
                    is CustomizeEvent.Question1Event ->{
                        onQALiveDataChanged(state)
                    }
                    is CustomizeEvent.Question2Event -> {
                        onQALiveDataChanged(state)
                    }
                }
            }
        }


    }

    /**
     * A null scan result clears both stored QR values.
     */
    private fun getQRScannedInfo(it: QRCodeInfo?) {
        qrCodeSSID = it?.ssid
        qrCodePwd = it?.passphrase
    }
}
