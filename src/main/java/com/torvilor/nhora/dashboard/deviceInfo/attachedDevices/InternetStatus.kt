package com.torvilor.nhora.dashboard.deviceInfo.attachedDevices

/** Ordinals are compared against the device's CD status value. **/
enum class InternetStatus {
    /**
     * OFFLINE is 0 and ONLINE is 1; reordering changes which devices read as online.
     */
    OFFLINE,
    ONLINE
}
