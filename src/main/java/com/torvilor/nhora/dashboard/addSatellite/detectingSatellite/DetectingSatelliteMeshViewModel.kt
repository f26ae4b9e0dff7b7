package com.torvilor.nhora.dashboard.addSatellite.detectingSatellite

import com.torvilor.nhora.core.BaseViewModel

/**
 * View model of the soft bundle screen that looks for satellites. CTATapped names the button the
 * user last tapped there; its name is what SoftBundleSatStatusPreferences stores per serial.
 */
class DetectingSatelliteMeshViewModel : BaseViewModel() {

    enum class CTATapped {
        NONE,
        ADD_APPLY,
        ADD_SETUP_LATER,
        DISCOVER_SEARCH_AGAIN,
        DISCOVER_SETUP_LATER
    }
}
