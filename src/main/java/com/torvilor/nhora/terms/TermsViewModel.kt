/*
 * Backs the screen where terms are accepted: a checkbox enables continuing, and three document
 * addresses (terms, privacy, data privacy) are exposed as LiveData. Each address LiveData is
 * created on first read, cached, and fed by one feature state from TermsOptimizelyFeature. It uses
 * a per-language address when that state is an enabled Result with data, and otherwise a default
 * or local address chosen by connectivity. Click handlers record analytics and then dispatch a
 * routing action. Accepting also stores the acceptance in the onboarding repository.
 */
package com.torvilor.nhora.terms

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.utils.NetworkUtils
import com.torvilor.netgearup.core.utils.UtilityMethods
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.TransitionTracker
import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.terms.TermsValues.Type
import com.torvilor.nhora.ui.ToolbarState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map

@HiltViewModel
class TermsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseToolbarNavViewModel<TermsViewModel.State>(savedStateHandle) {
    private val onboardingRepository = OnboardingStoreRepository.getInstance()
    /**
     * One instance supplies the terms, privacy and dataPrivacy sources used by all three address
     * LiveData objects.
     */
    private val termsOptimizelyFeature = TermsOptimizelyFeature()
    /**
     * Continue starts disabled until onCheckChanged(true). The progress flags start false, and the
     * shown code never changes them.
     */
    private val _state = MutableLiveData(State(
        continueEnabled = false,
        progressBarVisible = false,
        progressTextVisible = false
    ))
    override val stateLd: LiveData<State>
        get() = _state
    /**
     * Cache for termsUrl. The first read builds the LiveData, and later reads return that same
     * object, so its source is added only once.
     */
    private var termsLiveData: MediatorLiveData<String>? = null
    val termsUrl: LiveData<String>
        get() {
            return termsLiveData ?: run {
                val result = makeLiveData(TermsValues.Type.TERMS)
                termsLiveData = result
                return@run result
            }
        }
    private var privacyLiveData: MediatorLiveData<String>? = null
    val privacyUrl: LiveData<String>
        get() {
            return privacyLiveData ?: run {
                val result = makeLiveData(TermsValues.Type.PRIVACY)
                privacyLiveData = result
                return@run result
            }
        }

    private var dataPrivacyLiveData: MediatorLiveData<String>? = null
    val dataPrivacyUrl: LiveData<String>
        get() {
            return dataPrivacyLiveData ?: run {
                val result = makeLiveData(TermsValues.Type.DATA_PRIVACY)
                dataPrivacyLiveData = result
                return@run result
            }
        }

    /**
     * Any type other than PRIVACY or DATA_PRIVACY reads the terms feature.
     */
    private fun makeLiveData(type: TermsValues.Type): MediatorLiveData<String> {
        val result = MediatorLiveData<String>()
        val optFeature = when(type) {
            Type.TERMS -> termsOptimizelyFeature.terms
            Type.PRIVACY -> termsOptimizelyFeature.privacy
            Type.DATA_PRIVACY -> termsOptimizelyFeature.dataPrivacy
            else -> termsOptimizelyFeature.terms
        }
        // Each emission of the feature state launches its own IO coroutine, run one at a time in
        // emission order, so the last emission's address is the one posted last. postValue is used
        // because the value is set off the main thread, so when emissions arrive close together
        // only the last posted value may reach observers.
        @OptIn(ExperimentalCoroutinesApi::class)
        val inOrder = Dispatchers.IO.limitedParallelism(1)
        // MediatorLiveData observes optFeature only while result has an active observer, so no
        // address is computed before the UI observes.
        result.addSource(optFeature) { state ->
            viewModelScope.launch(inOrder) {
                // For example, an enabled Result with termsData posts a localized address. A
                // disabled Result, null termsData or any other state falls back to parseData.
                if (state is TermsOptimizelyFeature.State.Result
                    && state.isEnabled
                    && state.termsData != null
                ) {
                    result.postValue(getLang(state.termsData))
                } else {
                    parseData(type, result)
                }
            }
        }
        return result
    }

    /**
     * Each read builds a new LiveData over the repository flow, which collects only while it is
     * observed.
     */
    val termsAccepted: LiveData<Boolean>
        get() {
            return onboardingRepository.modelFlow
                .map { it.termsAccepted }
                .asLiveData()
        }

    @VisibleForTesting
    internal fun parseData(type: Type, termsLiveData: MediatorLiveData<String>) {
        if (NetworkUtils.isInternetAvailable(NetgearUpApp.getContext())) {
            termsLiveData.postValue(type.getDefaultUrl())
        } else {
            termsLiveData.postValue(type.getLocal())
        }
    }

    @VisibleForTesting
    internal fun getLang(termsData: TermsData): String {
        val lang = when (UtilityMethods.getCurrentLanguage()) {
            "zh-Hans" -> { // Chinese-Simplified
                termsData.cn
            }

            "zh-Hant" -> { // Chinese-Traditional
                termsData.tw
            }

            "ko" -> {
                termsData.ko
            }

            "ja" -> {
                termsData.ja
            }

            "it" -> {
                termsData.it
            }

            "fr" -> {
                termsData.fr
            }

            "es" -> {
                termsData.es
            }

            "de" -> {
                termsData.de
            }

            else -> {
                termsData.en
            }
        }
        return "$lang?stay_in_app=true"
    }

    /**
     * Copies the current state and changes only continueEnabled. It uses postValue, so it can be
     * called from any thread, but the update reaches observers later.
     */
    fun onCheckChanged(enabled: Boolean) {
        _state.postValue(
            _state.value?.copy(
                continueEnabled = enabled
            )
        )
    }

    /**
     * Records the agree event, then in a coroutine disables continue while the repository update
     * runs. NEW_SYSTEM_SETUP is dispatched only after updateTermsAccepted returns.
     */
    fun onAcceptClicked() {
        AnalyticsImpl.getInstance().track(
            event = ScreenName(screenName).analyticsKey
        ) {
            this["Result"] = "cta_agree"
            this["Source"] = "appstart"
        }
        viewModelScope.launch {
            onCheckChanged(false)
            onboardingRepository.updateTermsAccepted(true)
            ScreenRouterService.dispatchAction(
                screenName,
                ActionEvent.NEW_SYSTEM_SETUP
            )
        }
    }

    /**
     * Starts transition tracking for this screen before logging and routing to TC. The privacy
     * (PP) and data privacy (DP) handlers below follow the same sequence.
     */
    fun onTermsClicked() {
        TransitionTracker.get().begin(screenName)
        AnalyticsImpl.getInstance().track(
            event = "Screen_ViewTerms"
        ) {
            this["Result"] = "started"
            this["Source"] = "appstart"
        }
        ScreenRouterService.dispatchAction(
            screenName,
            ActionEvent.TC
        )
    }

    fun onPrivacyClicked() {
        TransitionTracker.get().begin(screenName)
        AnalyticsImpl.getInstance().track(
            event = "Screen_ViewPrivacy") {
            this["Result"] = "started"
            this["Source"] = "appstart"
        }
        ScreenRouterService.dispatchAction(
            screenName,
            ActionEvent.PP
        )
    }

    fun onSetupAnalyticsClicked() {
        TransitionTracker.get().begin(screenName)
        AnalyticsImpl.getInstance().track(
            event = "Screen_ViewAnalytics") {
            this["Result"] = "started"
            this["Source"] = "appstart"
        }
        ScreenRouterService.dispatchAction(
            screenName,
            ActionEvent.DP
        )
    }

    /**
     * Unlike the other link handlers, this one logs a GLASSBOX-type event with no Source entry,
     * then routes to ARMOR.
     */
    fun onSetupArmorClicked() {
        TransitionTracker.get().begin(screenName)
        AnalyticsImpl.getInstance().track(
            event = "Screen_LearnArmorTrial",
            eventType = NtgrEventManager.EventType.GLASSBOX
        ) {
            this["Result"] = "cta_url"
        }
        ScreenRouterService.dispatchAction(
            screenName,
            ActionEvent.ARMOR
        )
    }

    /* ---- nested classes ---- */

    data class State(
        val continueEnabled: Boolean,
        val progressBarVisible: Boolean,
        val progressTextVisible: Boolean
    ) : BaseViewModel.State(ToolbarState("", false, null, false))
}
