/*
 * Keeps one PPPoE user name string in a Preferences DataStore and hands it to callers as LiveData.
 * The companion lazily builds one shared instance with double-checked locking over a volatile
 * field. On that first call it creates the store file from the application context. The injectable
 * constructor can also wrap any store it is given. Writes go through the suspending saveUserName
 * and reads map the store's data flow, so active observers get each value written later.
 */
package com.torvilor.nhora.storage.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.utils.NtgrLogger

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PPPOEConfigPreferences @Inject constructor(val dataStore: DataStore<Preferences>) {

    /**
     * A missing key maps to an empty string, so readers cannot tell an unset name from a saved
     * empty one.
     */
    private val getUserNameFlow: Flow<String> =
        dataStore.data.map { preferences ->
            preferences[KEY_USERNAME] ?: ""
        }

    suspend fun saveUserName(string: String) {
        dataStore.edit { settings ->
            settings[KEY_USERNAME] = string
        }
    }

    fun getUserName(): LiveData<String> {
        // Each call returns a new LiveData, and it collects the flow only while it has active
        // observers.
        return getUserNameFlow.asLiveData()
    }

    companion object {

        private const val className = "PPPOEConfigPreferences"

        @Volatile
        private var INSTANCE: PPPOEConfigPreferences? = null

        fun getInstance(): PPPOEConfigPreferences {
            return INSTANCE ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a store over the same file.
                INSTANCE ?: run {
                    val preferences = createPreference()
                    val instance = PPPOEConfigPreferences(preferences)
                    INSTANCE = instance
                    instance
                }
            }
        }

        private fun createPreference(): DataStore<Preferences> {
            NtgrLogger.ntgrLog(className, "createPreference")
            return PreferenceDataStoreFactory.create(
                produceFile = {
                    NetgearUpApp.getContext().preferencesDataStoreFile(
                        PREFERENCE_NAME
                    )
                }
            )
        }

        private const val PREFERENCE_NAME = "pppoe_config_preferences"

        private val KEY_USERNAME = stringPreferencesKey("keyPPPOEUserName")
    }
}
