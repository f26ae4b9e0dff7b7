/*
 * Merges the feature flag and its "Use_OriginalAsset" variable into one State stream read by
 * ConfigViewModel. A MediatorLiveData recomputes through combineLatest whenever either mapped
 * source changes. It emits Loading until both sources hold a value.
 */
package com.torvilor.netgearup.config

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp

class NPIConfigDownloadFeature : OptimizelyExp("app_npiconfigdownloadfeature") {
    sealed class State {
        data class Result(val isEnabled: Boolean, val showOriginalAsset: Boolean) : State()
        object Loading : State()
    }

    /**
     * Each read builds a new chain of mapped LiveData, so callers should keep the returned object.
     */
    val featureState: LiveData<State>
        get() {
            val isEnabledLd: LiveData<Boolean> = this.featureEnabled.map {
                // A missing flag value counts as disabled.
                it ?: false
            }
            val showOriginalAssetLd: LiveData<Boolean> =
                this.getFeatureVariableBooleanLd("Use_OriginalAsset").map {
                    // A missing variable value means the bundled asset is used.
                    it ?: true
                }
            val mediatorLiveData = MediatorLiveData<State>()
            mediatorLiveData.addSource(
                isEnabledLd,
            ) { mediatorLiveData.value = combineLatest(isEnabledLd, showOriginalAssetLd) }
            mediatorLiveData.addSource(
                showOriginalAssetLd,
            ) { mediatorLiveData.value = combineLatest(isEnabledLd, showOriginalAssetLd) }

            return mediatorLiveData
        }

    private fun combineLatest(
        isEnabledLd: LiveData<Boolean>,
        showOriginalAssetLd: LiveData<Boolean>,
    ): State {
        val isEnabled = isEnabledLd.value
        val showOriginalAsset = showOriginalAssetLd.value
        return if (isEnabled != null && showOriginalAsset != null) {
            State.Result(
                isEnabled = isEnabled,
                showOriginalAsset = !isEnabled || showOriginalAsset
            )
        } else {
            State.Loading
        }
    }

    companion object
}
