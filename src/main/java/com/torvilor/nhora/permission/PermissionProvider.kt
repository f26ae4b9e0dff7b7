/*
 * Declares what a host supplies for permission handling: the location and camera permission
 * datastores and a boolean check for each of several runtime permissions.
 */
package com.torvilor.nhora.permission

import com.torvilor.nhora.onboarding.cob.location.LocationPermissionDataStore
import com.torvilor.nhora.onboarding.cob.qr.CameraPermissionDataStore

interface PermissionProvider {

    fun locationPermissionDataStore(): LocationPermissionDataStore

    fun cameraPermissionDataStore(): CameraPermissionDataStore

    fun hasCallPhonePermission(): Boolean
    fun hasReadPhoneStatePermission(): Boolean
    fun hasCameraAppPermission(): Boolean
    fun hasLocationPermission(): Boolean
    fun hasAccessFineLocationPermission(): Boolean
}
