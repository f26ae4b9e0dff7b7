/*
 * Answers Android runtime permission questions by comparing ContextCompat.checkSelfPermission
 * results with the granted constant, and requires two permissions where a check needs both. It
 * also hands out the location and camera permission data stores, both built from the same
 * Preferences DataStore file named permission_preferences. Each check reads the current grant
 * state, so its result follows the user granting or revoking a permission.
 */
package com.torvilor.nhora.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import com.torvilor.nhora.onboarding.cob.location.LocationPermissionDataStore
import com.torvilor.nhora.onboarding.cob.qr.CameraPermissionDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AndroidPermissionProvider @Inject constructor(
    @ApplicationContext private val context: Context
) : PermissionProvider {

    companion object {
        /**
         * The preferencesDataStore delegate keeps one DataStore for this file across the process;
         * DataStore does not allow two active instances on the same file.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "permission_preferences")
    }

    override fun hasCameraAppPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun hasLocationPermission(): Boolean {

        // True only when fine location and ACCESS_WIFI_STATE are both granted.
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_WIFI_STATE
                ) == PackageManager.PERMISSION_GRANTED
    }

    override fun hasAccessFineLocationPermission(): Boolean {
        val fineLocation = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PermissionChecker.PERMISSION_GRANTED

        // Coarse location is also required, so fine location alone returns false.
        // PermissionChecker.PERMISSION_GRANTED has the same value as the PackageManager constant
        // used in the other checks.
        return fineLocation && ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PermissionChecker.PERMISSION_GRANTED

    }

    /**
     * Uses the application context, so both stores get the same DataStore.
     */
    override fun locationPermissionDataStore() = LocationPermissionDataStore.getInstance(context.applicationContext.dataStore)

    override fun cameraPermissionDataStore() = CameraPermissionDataStore.getInstance(context.applicationContext.dataStore)

    override fun hasCallPhonePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CALL_PHONE
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun hasReadPhoneStatePermission(): Boolean  {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
    }
}
