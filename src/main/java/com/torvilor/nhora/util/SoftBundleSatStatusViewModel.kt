/*
 * Passes soft-bundle satellite status values, each keyed by a serial number, to
 * SoftBundleSatStatusPreferences. Each write is launched on viewModelScope, so callers return at
 * once and pending writes are cancelled when the ViewModel is cleared.
 */
package com.torvilor.nhora.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvilor.nhora.storage.local.SoftBundleSatStatusPreferences
import kotlinx.coroutines.launch

public class SoftBundleSatStatusViewModel : ViewModel() {

    fun saveSoftBundleDetectingSatCtaTapped(ctaTapped: String, serialNumber: String) {
        viewModelScope.launch {
            SoftBundleSatStatusPreferences.getInstance().saveSoftBundleDetectingSatCtaTapped(ctaTapped, serialNumber)
        }
    }

    fun saveAppOpenCountSoftBundle(appOpenCount: Int, serialNumber: String) {
        viewModelScope.launch {
            SoftBundleSatStatusPreferences.getInstance().saveAppOpenCountSoftBundle(appOpenCount, serialNumber)
        }
    }

    /**
     * isFinished is an Int and is passed through unchanged, with no conversion to Boolean here.
     */
    fun saveSatConnectingTimerFinished(isFinished: Int, serialNumber: String) {
        viewModelScope.launch {
            SoftBundleSatStatusPreferences.getInstance().saveSatConnectingTimerFinished(isFinished, serialNumber)
        }
    }
}
