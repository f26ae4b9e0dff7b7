/*
 * Keeps satellite search state in its own preferences DataStore, reached through one process-wide
 * instance from getInstance. Writes are suspend edits, each an atomic read-modify-write of the
 * file. Reads map the store's data flow to LiveData with a default when the key is absent: false
 * for search finished, 0 for the two times. The search-finished flag gets one key per router
 * serial.
 */
package com.torvilor.nhora.storage.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.storage.PreferenceDataStoreFile
import com.torvilor.nhora.storage.PreferencesKeys
import kotlinx.coroutines.flow.map

/**
 * Stores the state of the satellite search in its own DataStore file: whether the search
 * finished per router serial, and when the user pressed "already plugged in" or started the
 * soft bundle satellite connection (milliseconds since the epoch, 0 when never).
 */
class SatelliteSearchingPreferences(val dataStore: DataStore<Preferences>) {
    companion object {
        /**
         * Volatile so a thread that sees instance non-null also sees the fully built object.
         */
        @Volatile
        private var instance: SatelliteSearchingPreferences? = null

        /**
         * Double-checked: the unlocked check serves the common case, and the check inside the lock
         * makes two racing threads create only one DataStore for the file.
         */
        fun getInstance(): SatelliteSearchingPreferences =
            instance ?: synchronized(this) {
                instance ?: SatelliteSearchingPreferences(createPreference()).also { instance = it }
            }

        private const val PREFERENCE_NAME = "satellite_searching_preferences"
        /**
         * A prefix, not a key: serial "ABC" is stored under "keySatelliteSearchFinishedABC".
         */
        private const val searchFinishedKey = "keySatelliteSearchFinished"
        private val KEY_ALREADY_PLUGGED_IN_PRESSED = PreferencesKeys.longKey("keySatelliteAlreadyPluggedInPressed")
        private val KEY_SAT_CONNECTING_TIME_SOFT_BUNDLE = PreferencesKeys.longKey("keySatConnectingTimeForSoftBundle")

        private val className = SatelliteSearchingPreferences::class.simpleName

        /**
         * Only getInstance calls this, inside the lock, so the file gets a single store.
         */
        private fun createPreference(): DataStore<Preferences> {
            NtgrLogger.ntgrLog(className, "createPreference")
            return PreferenceDataStoreFactory
                .create { PreferenceDataStoreFile.preferencesDataStoreFile(NetgearUpApp.getContext(), PREFERENCE_NAME) }
        }
    }

    suspend fun saveSatelliteSearchFinished(serialNumber: String) {
        NtgrLogger.ntgrLog(className, "saveSatelliteSearchFinished")
        // Only sets true; nothing in this class sets it back to false.
        dataStore.edit { it[PreferencesKeys.booleanKey("$searchFinishedKey$serialNumber")] = true }
    }

    /**
     * A serial never saved reads false. asLiveData collects while observed and emits again after
     * each edit.
     */
    fun getSatelliteSearchFinished(serialNumber: String): LiveData<Boolean> =
        dataStore.data.map { it[PreferencesKeys.booleanKey("$searchFinishedKey$serialNumber")] ?: false }.asLiveData()

    /**
     * The caller supplies the time; the store keeps whatever it gets.
     */
    suspend fun saveSatelliteAlreadyPluggedInPressed(timeMillis: Long) {
        dataStore.edit { it[KEY_ALREADY_PLUGGED_IN_PRESSED] = timeMillis }
    }

    /**
     * 0 stands for never pressed, since the key is absent until the first save.
     */
    fun getSatelliteAlreadyPluggedInPressed(): LiveData<Long> =
        dataStore.data.map { it[KEY_ALREADY_PLUGGED_IN_PRESSED] ?: 0L }.asLiveData()

    suspend fun saveSatConnectingTimeForSoftBundle(timeMillis: Long) {
        dataStore.edit { it[KEY_SAT_CONNECTING_TIME_SOFT_BUNDLE] = timeMillis }
    }

    /**
     * 0 when the soft bundle connection was never started.
     */
    fun getSatConnectingTimeForSoftBundle(): LiveData<Long> =
        dataStore.data.map { it[KEY_SAT_CONNECTING_TIME_SOFT_BUNDLE] ?: 0L }.asLiveData()
}
