package com.torvilor.nhora.dashboard.addSatellite.detectingSatellite

import com.torvilor.nhora.core.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * View model of the soft bundle screen that looks for satellites. CTATapped names the button the
 * user last tapped there; its name is what SoftBundleSatStatusPreferences stores per serial.
 */
@HiltViewModel
class DetectingSatelliteMeshViewModel @Inject constructor() : BaseViewModel() {

    enum class CTATapped {
        NONE,
        ADD_APPLY,
        ADD_SETUP_LATER,
        DISCOVER_SEARCH_AGAIN,
        DISCOVER_SETUP_LATER
    }
}
