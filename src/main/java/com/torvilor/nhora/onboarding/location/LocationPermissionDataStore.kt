/*
 * Persists how many times location permission was denied, using one int Preferences key with the
 * increment and flow helpers of PermissionDataStore. getInstance hands out one shared instance;
 * callers raise the count with addLocationDenyCount and observe it through locationDenyCountFlow.
 */
package com.torvilor.nhora.onboarding.location

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.torvilor.nhora.storage.PreferencesKeys
import com.torvilor.nhora.permission.PermissionDataStore
import kotlinx.coroutines.flow.Flow

class LocationPermissionDataStore(dataStore: DataStore<Preferences>) :
    PermissionDataStore(dataStore) {

    companion object {
        @Volatile
        private var instance: LocationPermissionDataStore? = null

        val LOCATION_DENY_COUNT_KEY: Preferences.Key<Int> = PreferencesKeys.intKey("location_permission_deny_count")

        fun getInstance(dataStore: DataStore<Preferences>): LocationPermissionDataStore {
            return synchronized(this) {
                // Only the first dataStore argument is used; later calls return the cached
                // instance whatever is passed.
                instance ?: LocationPermissionDataStore(dataStore).also { instance = it }
            }
        }
    }

    suspend fun addLocationDenyCount() {
        addDenyCount(LOCATION_DENY_COUNT_KEY)
    }

    val locationDenyCountFlow: Flow<Int> = getDenyCountFlow(LOCATION_DENY_COUNT_KEY)
}
