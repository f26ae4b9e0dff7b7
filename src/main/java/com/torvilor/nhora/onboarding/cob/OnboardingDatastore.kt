/*
 * Keeps onboarding values as strings in a Preferences DataStore, one entry per step name, and
 * exposes them as flows. All reads and writes go through the single instance from getInstance, so
 * changes made by saveData, removeStep and clearAll reach the flows returned by getData and
 * getAllData.
 */
package com.torvilor.nhora.onboarding.cob

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.torvilor.nhora.storage.PreferencesKeys
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class OnboardingDatastore private constructor(val dataStore: DataStore<Preferences>) {

    /**
     * Overwrites any earlier value for the same step; edit applies the change atomically and
     * suspends until it is written.
     */
    suspend fun saveData(step: String, data: String) {
        val preferenceKey = PreferencesKeys.stringKey(step)
        dataStore.edit { preferences ->
            preferences[preferenceKey] = data
        }
    }

    fun getData(step: String): Flow<String> {
        val preferenceKey = PreferencesKeys.stringKey(step.toString())
        // Re-emits on every change to the file, not just to this step; if the step has no stored
        // value the flow fails with a NullPointerException, so read only steps already saved.
        return dataStore.data.map { preferences ->
            preferences[preferenceKey]!!
        }
    }

    fun getAllData(): Flow<Preferences> {
        return dataStore.data
    }

    suspend fun removeStep(step: String) {
        val preferenceKey = PreferencesKeys.stringKey(step.toString())
        dataStore.edit {
            it.remove(preferenceKey)
        }
    }

    suspend fun clearAll() {
        dataStore.edit {
            it.clear()
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: OnboardingDatastore? = null

        val PREFERENCE_NAME: String = "com.torvilor.nhora.onboarding.storage"

        fun getInstance(
            context: Context,
            dataStore: DataStore<Preferences> = createPreference(context)
        ): OnboardingDatastore {
            // Double-checked locking: only the first call's dataStore is kept, and later arguments
            // are ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE
                    ?: OnboardingDatastore(dataStore).also {
                    INSTANCE = it
                }
            }
        }

        fun createPreference(context: Context): DataStore<Preferences> {
            return PreferenceDataStoreFactory.create(
                produceFile = {
                    context.preferencesDataStoreFile(
                        PREFERENCE_NAME
                    )
                }
            )
        }

    }
}
