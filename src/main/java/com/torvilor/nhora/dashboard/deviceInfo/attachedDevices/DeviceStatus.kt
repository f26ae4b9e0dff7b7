/*
 * Display states per device. Only the CDIL status path produces OFFLINE.
 */
package com.torvilor.nhora.dashboard.deviceInfo.attachedDevices

enum class DeviceStatus {
    ONLINE,
    BLOCKED,
    OFFLINE
}
