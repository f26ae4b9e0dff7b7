package com.torvilor.nhora.dashboard.deviceInfo

/**
 * stores the type of device
 */
enum class DeviceType {
    /**
     * These constants carry no values, only their names.
     */
    ORBI,
    NIGHTHAWK,
    SATELLITE,
    EXTENDER
}
