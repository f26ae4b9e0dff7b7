/*
 * Keeps three per-device values in a Preferences DataStore: a CTA-tapped string, a
 * satellite-connecting timer state and an app-open count. Each value's key is the base key name
 * with the device serial number appended, and every save or get call first rebuilds that key for
 * the given serial. The three flows map the whole DataStore and read the current companion key
 * field each time data emits. Instances come either from injection or from the lazily created
 * shared singleton.
 */
package com.torvilor.nhora.storage.local

import androidx.annotation.VisibleForTesting
import androidx.datastore.core.DataStore
import com.torvilor.nhora.storage.PreferenceDataStoreFile
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.torvilor.nhora.storage.PreferencesKeys
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.utils.NtgrLogger
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SoftBundleSatStatusPreferences @Inject constructor(val dataStore: DataStore<Preferences>) {
    companion object {
        @Volatile
        private var instance: SoftBundleSatStatusPreferences? = null
        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second null check inside the lock stops two threads that both saw null from each
         * building a DataStore.
         */
        fun getInstance(): SoftBundleSatStatusPreferences =
            instance ?: synchronized(this) {
                instance ?: SoftBundleSatStatusPreferences(createPreference()).also { instance = it }
            }

        private const val PREFERENCE_NAME = "soft_bundle_sat_status_preferences"
        private val ctaTappedKey = "detectedSatSoftBundleCTATapped"

        private val timerFinishedKey = "keySatConnectingTimerFinished"

        private val appOpenCountKey = "appOpenCountForSoftBundle"

        /**
         * Mutable and shared by every instance; each CTA save or get call reassigns it, so any
         * flow from this class reads whichever serial's key was set last, for example
         * "detectedSatSoftBundleCTATappedABC123" after a call with serial "ABC123".
         */
        @VisibleForTesting
        internal var KEY_SOFT_BUNDLE_DETECT_SAT_CTA_TAPPED =
            PreferencesKeys.stringKey(ctaTappedKey)

        @VisibleForTesting
        internal var KEY_SAT_CONNECTING_TIMER_FINISHED =
            PreferencesKeys.intKey(timerFinishedKey)

        @VisibleForTesting
        internal var KEY_APP_OPEN_COUNT_SOFT_BUNDLE =
            PreferencesKeys.intKey(appOpenCountKey)

        // initialized for first time launch of app
        const val APP_OPEN_COUNT_SOFT_BUNDLE_ONBOARDING = 0
        /**
         * Returned when no count has been stored for the current key, so callers can tell "never
         * saved" from an onboarding count of 0.
         */
        const val DEFAULT_APP_OPEN_COUNT_SOFT_BUNDLE = -1

        const val SOFT_BUNDLE_MAX_APP_LAUNCH_COUNT = 3

        /**
         * Stored timer states: 1 finished, 0 still running; -1 is only the read-side default when
         * nothing has been saved for the key.
         */
        const val SAT_CONNECTING_TIMER_FINISHED = 1
        const val SAT_CONNECTING_TIMER_NOT_FINISHED = 0
        const val DEFAULT_SAT_CONNECTING_TIMER_NOT_STARTED = -1

        private val className = SoftBundleSatStatusPreferences::class.simpleName

        /**
         * Backs the singleton only; the file lives in app storage under PREFERENCE_NAME.
         */
        private fun createPreference(): DataStore<Preferences> {
            NtgrLogger.ntgrLog(className, "createPreference")
            return PreferenceDataStoreFactory
                .create { PreferenceDataStoreFile.preferencesDataStoreFile(NetgearUpApp.getContext(), PREFERENCE_NAME) }
        }
    }

    private val softBundleDetectingSatCtaTappedFlow: Flow<String> =
        dataStore.data.map {
            it[KEY_SOFT_BUNDLE_DETECT_SAT_CTA_TAPPED] ?: ""
        }


    /**
     * The lambda resolves KEY_SAT_CONNECTING_TIMER_FINISHED on every emission, not when the flow
     * is created.
     */
    private val connectingTimerFinishedFlow: Flow<Int> =
        dataStore.data.map {
            it[KEY_SAT_CONNECTING_TIMER_FINISHED] ?: DEFAULT_SAT_CONNECTING_TIMER_NOT_STARTED
        }

    private val appOpenCountFlow: Flow<Int> =
        dataStore.data.map {
            it[KEY_APP_OPEN_COUNT_SOFT_BUNDLE] ?: DEFAULT_APP_OPEN_COUNT_SOFT_BUNDLE
        }

    suspend fun saveSoftBundleDetectingSatCtaTapped(
        ctaTapped: String,
        serialNumber: String
    ) {
        // Rebuilt before the edit so the value is written under the key for this serial number.
        KEY_SOFT_BUNDLE_DETECT_SAT_CTA_TAPPED = PreferencesKeys.stringKey("$ctaTappedKey$serialNumber")
        dataStore.edit { preferences -> preferences[KEY_SOFT_BUNDLE_DETECT_SAT_CTA_TAPPED] = ctaTapped }
    }


    /**
     * The returned LiveData collects the flow while observed and reports the value for whatever
     * key the shared field holds at each emission.
     */
    fun getSoftBundleDetectingSatCtaTapped(serialNumber: String): LiveData<String> {
        KEY_SOFT_BUNDLE_DETECT_SAT_CTA_TAPPED = PreferencesKeys.stringKey("$ctaTappedKey$serialNumber")
        return softBundleDetectingSatCtaTappedFlow.asLiveData()
    }

    suspend fun saveSatConnectingTimerFinished(isFinished: Int, serialNumber: String) {
        KEY_SAT_CONNECTING_TIMER_FINISHED = PreferencesKeys.intKey("$timerFinishedKey$serialNumber")
        dataStore.edit { preferences -> preferences[KEY_SAT_CONNECTING_TIMER_FINISHED] = isFinished }
    }

    fun isSatConnectingTimerFinished(serialNumber: String): LiveData<Int> {
        KEY_SAT_CONNECTING_TIMER_FINISHED = PreferencesKeys.intKey("$timerFinishedKey$serialNumber")
        return connectingTimerFinishedFlow.asLiveData()
    }

    /**
     * Overwrites the stored count; any increment or comparison against
     * SOFT_BUNDLE_MAX_APP_LAUNCH_COUNT happens in the caller.
     */
    suspend fun saveAppOpenCountSoftBundle(appOpenCount: Int, serialNumber: String) {
        NtgrLogger.ntgrLog(className, "saveAppOpenCountSoftBundle, appOpenCount: $appOpenCount")
        KEY_APP_OPEN_COUNT_SOFT_BUNDLE = PreferencesKeys.intKey("$appOpenCountKey$serialNumber")
        dataStore.edit { preferences -> preferences[KEY_APP_OPEN_COUNT_SOFT_BUNDLE] = appOpenCount }
    }

    fun getAppOpenCountSoftBundle(serialNumber: String): LiveData<Int> {
        KEY_APP_OPEN_COUNT_SOFT_BUNDLE = PreferencesKeys.intKey("$appOpenCountKey$serialNumber")
        return appOpenCountFlow.asLiveData()
    }

}
