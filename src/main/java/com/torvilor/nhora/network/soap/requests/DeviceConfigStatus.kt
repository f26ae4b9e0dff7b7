/*
 * Maps each status constant to the exact text held in its value field.
 */
package com.torvilor.nhora.network.soap.requests

enum class DeviceConfigStatus(val value: String) {
    APPLIED("ChangesApplied"),
    PENDING("ChangedAppliedPending"),
    REBOOT_REQUIRED("RebootRequired")
}
