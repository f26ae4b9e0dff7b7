/*
 * Exposes an onboarding experiment as LiveData that reports Loading until the enabled flag for
 * this serial number arrives, then a Result with that flag and the feature's JSON data.
 * getFeatureState maps two sources and merges them in a MediatorLiveData, which recomputes the
 * state whenever either source emits.
 */
package com.torvilor.nhora.nplus.onboarding

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map

import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyViewModelHelper
import com.torvilor.nhora.nplus.onboarding.model.NPlusDataModel

class NPlusOnboardingExp(val serialNumber: String,
                         val context: Context) :
    OptimizelyExp(
        "",
        N_PLUS_ONBOARDING_FEATURE_KEY,
        serialNumber
    ) {

    @Suppress("unused")
    companion object {
        private const val N_PLUS_ONBOARDING_JSON_KEY = "App_N_OnboardingFlow"
        private const val N_PLUS_ONBOARDING_FEATURE_KEY = "app_n_onboardingflow"
    }

    sealed class State {
        object Loading : State()
        data class Result(val isFeatureEnabled: Boolean, val nPlusData: NPlusDataModel?) : State()
    }

    /**
     * Reads the current value of both sources rather than the emitted one, so the state always
     * reflects the latest value of each. Data is kept only when the feature is enabled. For
     * example, disabled with data present gives Result(false, null).
     */
    private fun combineLatest(
        isEnabledLd: LiveData<Boolean>,
        nPlusDataLd: LiveData<NPlusDataModel?>
    ): State {
        val isEnabled = isEnabledLd.value
        val data = nPlusDataLd.value
        return if (isEnabled == null) State.Loading
        else State.Result(isEnabled, if (isEnabled) data else null)
    }

    private fun getFeatureState(key: String): LiveData<State> {
        val isEnabledLd =
            getFeatureEnabledBasedOnSerialNumber(serialNumber).map {
                // A null flag counts as disabled, so once this source has emitted, it can no
                // longer produce Loading.
                it ?: false
            }
        val dataLd = OptimizelyViewModelHelper.instance
                .getFeatureVarFromJsonLd(
                    getExpKey(),
                    key,
                    serialNumber
                ).map {
            // A null JSON variable maps to null data through the safe call.
            it?.getValue(null, NPlusDataModel::class.java)
        }

        val mediatorLiveData = MediatorLiveData<State>()
        mediatorLiveData.addSource(isEnabledLd) {
            mediatorLiveData.value = combineLatest(isEnabledLd, dataLd)
        }
        mediatorLiveData.addSource(dataLd) {
            mediatorLiveData.value = combineLatest(isEnabledLd, dataLd)
        }
        return mediatorLiveData
    }

    fun getNPlusData(): LiveData<State> {
        return getFeatureState(N_PLUS_ONBOARDING_JSON_KEY)
    }


}
