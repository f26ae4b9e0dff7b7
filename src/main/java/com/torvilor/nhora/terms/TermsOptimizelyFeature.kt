/*
 * Exposes three LiveData streams saying whether the legal-document experiment is on and, if so,
 * the TermsData read from one of its JSON feature variables. Each stream merges the experiment's
 * enabled flag with that variable.
 */
package com.torvilor.nhora.terms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map

import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyViewModelHelper

class TermsOptimizelyFeature : OptimizelyExp(APP_LEGAL_DOC_URL_KEY) {
    sealed class State {
        object Loading : State()
        data class Result(val isEnabled: Boolean, val termsData: TermsData?) : State()
    }

    /**
     * The getter builds a new chain on every read, so an observer should keep the instance it
     * received.
     */
    val terms: LiveData<State>
        get() = getFeatureState(TERMS_URL_VAR)

    val privacy: LiveData<State>
        get() = getFeatureState(PRIVACY_URL_VAR)

    val dataPrivacy: LiveData<State>
        get() = getFeatureState(DATA_PRIVACY_URL_VAR)

    private fun getFeatureState(key: String): LiveData<State> {
        // A null flag counts as disabled, so isEnabledLd.value is null only before its first
        // emission; a null featureEnabled yields Result(false, null).
        val isEnabledLd = featureEnabled.map { it ?: false }

        val termsDataLd = OptimizelyViewModelHelper.instance.getFeatureVarFromJsonLd(expKey, key, userID).map {
            it?.getValue(null, TermsData::class.java)
        }

        return MediatorLiveData<State>().apply {
            // Loading until the enabled flag is known; terms data only when enabled
            fun combineLatest() {
                value = when (val isEnabled = isEnabledLd.value) {
                    null -> State.Loading
                    else -> State.Result(isEnabled, if (isEnabled) termsDataLd.value else null)
                }
            }
            // Both sources rerun the merge, so terms data arriving before the flag still yields
            // Loading until the flag comes.
            addSource(isEnabledLd) { combineLatest() }
            addSource(termsDataLd) { combineLatest() }
        }
    }

    companion object {
        private const val APP_LEGAL_DOC_URL_KEY = "app_legaldocurl"
        private const val TERMS_URL_VAR = "Terms_URL"
        private const val PRIVACY_URL_VAR = "Privacy_URL"
        private const val DATA_PRIVACY_URL_VAR = "DataPrivacy_URL"
    }
}
