/*
 * Stores per-key integer deny counters in a Preferences DataStore, incrementing them inside edit
 * transactions and exposing each as a Flow that reports a missing key as 0.
 */
package com.torvilor.nhora.permission

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

open class PermissionDataStore(
    private val dataStore: DataStore<Preferences>
) {

    /**
     * An absent key counts as 1 here, so the first call on a fresh key stores 2.
     */
    suspend fun addDenyCount(key: Preferences.Key<Int>) {
        dataStore.edit { preferences ->
            val currentCount = preferences[key] ?: DEFAULT_PERMISSION_VALUE
            preferences[key] = currentCount + 1
        }
    }

    fun getDenyCountFlow(key: Preferences.Key<Int>): Flow<Int> {
        // Emits again whenever the stored preferences change, so collectors see each increment.
        return dataStore.data.map { preferences ->
            preferences[key] ?: DEFAULT_PERMISSION_VALUE_ZERO
        }
    }

    /**
     * Unlike addDenyCount, an absent key counts as 0, so the first call stores 1.
     */
    suspend fun addDenyCountForMHS(key: Preferences.Key<Int>) {
        dataStore.edit { preferences ->
            val currentCount = preferences[key] ?: DEFAULT_PERMISSION_VALUE_ZERO
            preferences[key] = currentCount + 1
        }
    }

    fun getDenyCountFlowForMHS(key: Preferences.Key<Int>): Flow<Int> {
        return dataStore.data.map { preferences ->
            preferences[key] ?: DEFAULT_PERMISSION_VALUE_ZERO
        }
    }

    companion object {
        const val DEFAULT_PERMISSION_VALUE = 1
        const val DEFAULT_PERMISSION_VALUE_ZERO = 0
        const val PREFERENCE_NAME = "permission_preferences"
    }
}
