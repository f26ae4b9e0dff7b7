/*
 * Persists a location-permission deny count as an int in a Preferences DataStore by passing one
 * fixed key to the deny-count helpers inherited from PermissionDataStore, while getInstance hands
 * out one shared instance.
 */
package com.torvilor.nhora.onboarding.cob.location

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import com.torvilor.nhora.permission.PermissionDataStore
import kotlinx.coroutines.flow.Flow

class LocationPermissionDataStore(dataStore: DataStore<Preferences>) :
    PermissionDataStore(dataStore) {

    suspend fun addLocationDenyCount() {
        addDenyCount(LOCATION_DENY_COUNT_KEY)
    }

    val locationDenyCountFlow: Flow<Int> = getDenyCountFlow(LOCATION_DENY_COUNT_KEY)

    companion object {
        val LOCATION_DENY_COUNT_KEY =
            intPreferencesKey("location_permission_deny_count")

        @Volatile
        private var INSTANCE: LocationPermissionDataStore? = null

        fun getInstance(
            dataStore: DataStore<Preferences>
        ): LocationPermissionDataStore {
            return synchronized(this) {
                // After the first call the dataStore argument is ignored and the cached instance
                // is returned.
                INSTANCE ?: LocationPermissionDataStore(dataStore).also {
                    INSTANCE = it
                }
            }
        }
    }
}
