/*
 * Stores two debug flags in a Preferences DataStore: whether mock API calls are on, and whether
 * mock responses should succeed. Each flag is written with a suspending edit and read back as
 * LiveData mapped from the store's data flow, so a missing key reads as false. Callers can inject
 * any DataStore, or use getInstance for one shared store backed by a file in the app context.
 */
package com.torvilor.nhora.debugMenu.mock

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.torvilor.nhora.storage.PreferencesKeys
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.util.CommonExt
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MockPreferences @Inject constructor(val dataStore: DataStore<Preferences>) {

    companion object {
        /**
         * Volatile plus the locked re-check in getInstance keeps one instance, so the same
         * preferences file never gets two active DataStores.
         */
        @Volatile
        private var instance: MockPreferences? = null

        private const val PREFERENCE_NAME = "mock_enabled_preferences"

        internal val KEY_IS_MOCK_ENABLED: Preferences.Key<Boolean> =
            PreferencesKeys.booleanKey("isMockEnabled")

        internal var KEY_IS_SUCCESS_MOCK_RESPONSE: Preferences.Key<Boolean> =
            PreferencesKeys.booleanKey("keyIsSuccessMockResponse")


        fun getInstance(): MockPreferences {
            return instance ?: synchronized(this) {
                // This re-check under the lock stops a second thread that passed the outer null
                // check from building another store.
                instance ?: MockPreferences(createPreference())
                    .also { instance = it }
            }
        }

        private fun createPreference(): DataStore<Preferences> {

            NtgrLogger.ntgrLog(
                CommonExt.tagName(this),
                "createPreference"
            )
            return PreferenceDataStoreFactory.create {
                // The context is only read when DataStore first resolves the file path.
                val context : Context = NetgearUpApp.getContext()
                context.preferencesDataStoreFile(PREFERENCE_NAME)
            }
        }
    }

    private val getMockEnabled: Flow<Boolean> = dataStore.data.map {
        // A missing key means false, so mocking stays off until it is saved.
        it[KEY_IS_MOCK_ENABLED] ?: false
    }

    private val getSuccessMockResponseEnabled: Flow<Boolean> = dataStore.data.map {
        it[KEY_IS_SUCCESS_MOCK_RESPONSE] ?: false
    }


    suspend fun saveMockAPIEnabled(isMockAPIEnabled: Boolean) {
        // The edit is an atomic read-modify-write and suspends until the change is persisted.
        dataStore.edit {
            it[KEY_IS_MOCK_ENABLED] = isMockAPIEnabled
        }
    }


    fun getMockAPIEnabled(): LiveData<Boolean> {
        // Each call wraps the flow in a new LiveData, which emits the stored value once it is
        // observed.
        return getMockEnabled.asLiveData()
    }

    suspend fun saveSuccessMockResponse(isSuccessMockResponse: Boolean) {
        dataStore.edit {
            it[KEY_IS_SUCCESS_MOCK_RESPONSE] = isSuccessMockResponse
        }
    }

    fun getSuccessMockResponseEnabled(): LiveData<Boolean> {
        return getSuccessMockResponseEnabled.asLiveData()
    }

}
