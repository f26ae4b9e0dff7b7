/*
 * Reads the Glassbox feature flag and its GlassboxFlush variable from the experiment base class
 * under the app_misc key. It combines the two into one LiveData state, and flushing is reported
 * only when the feature is enabled.
 */
package com.torvilor.nhora.glassbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map

import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp

class GlassboxFeature : OptimizelyExp(APP_MISC_KEY) {

    sealed class State {
        object Loading : State()
        data class Result(val isFeatureEnabled: Boolean, val glassboxFlush: Boolean) : State()
    }

    // Emits Loading until both the feature flag and the flush variable have values, then a combined Result
    val featureState: LiveData<State>
        get() {
        // A null flag value maps to false, so an unknown flag means disabled.
        val featureEnablerDefaultFalse: LiveData<Boolean> = featureEnabled.map { enabled -> enabled ?: false }
        // A null flush value maps to true, so flushing follows the feature flag by default.
        val glassboxFlushDefaultTrue = getFeatureVariableBooleanLd(APP_MISC_GLASSBOX_FLUSH).map { enabled -> enabled ?: true }

        // Each read builds a new mediator. Both sources recompute the whole pair, so an update
        // from either one emits a fresh state.
        return MediatorLiveData<State>().apply {
            addSource(featureEnablerDefaultFalse) { value = combineValues(featureEnablerDefaultFalse, glassboxFlushDefaultTrue) }
            addSource(glassboxFlushDefaultTrue) { value = combineValues(featureEnablerDefaultFalse, glassboxFlushDefaultTrue) }
        }
    }

    private fun combineValues(enabledLiveData: LiveData<Boolean>, flushLiveData: LiveData<Boolean>): State {
        val enabled = enabledLiveData.value
        val flush = flushLiveData.value
        return if (enabled != null && flush != null) {
            // Example: enabled=false with flush=true gives Result(false, false), and enabled=true
            // with flush=false gives Result(true, false).
            State.Result(enabled, enabled && flush)
        } else {
            State.Loading
        }
    }
}
