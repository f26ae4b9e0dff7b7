/*
 * Stores whether the armor report feedback was submitted as one boolean in a Preferences
 * DataStore, and exposes it as a Flow turned into LiveData. Writes go through
 * saveArmorReportFeedbackSubmitted. Reads return false until a value has been stored. An instance
 * either comes from injection with a supplied store, or from getInstance, which builds a store on
 * a named file and caches that instance for the process.
 */
package com.torvilor.nhora.storage.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.torvilor.netgearup.core.utils.NtgrLogger
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ArmorReportFeedbackPreferences @Inject constructor(
    val dataStore: DataStore<Preferences>
) {

    /**
     * Maps each DataStore snapshot to the flag; a missing key reads as false, so a fresh store
     * reports not submitted.
     */
    private val armorReportFeedBackSubmitFlow: Flow<Boolean> = dataStore.data
        .map { preferences ->
            preferences[ARMOR_REPORT_FEEDBACK_KEY] ?: false
        }

    suspend fun saveArmorReportFeedbackSubmitted(submitted: Boolean) {
        // edit applies the change atomically and suspends until it is persisted, after which the
        // flow above emits the new value.
        dataStore.edit { preferences ->
            preferences[ARMOR_REPORT_FEEDBACK_KEY] = submitted
        }
    }

    fun getArmorReportFeedBackSubmittedLiveData(): LiveData<Boolean> {
        // Each call wraps the flow in a new LiveData, which collects only while it has active
        // observers.
        return armorReportFeedBackSubmitFlow.asLiveData()
    }


    companion object {

        @Volatile
        private var INSTANCE: ArmorReportFeedbackPreferences? = null
        private const val PREFERENCE_NAME = "com.torvilor.nhora." +
            "armorFeedback.storage"

        private val ARMOR_REPORT_FEEDBACK_KEY =
            booleanPreferencesKey("armor_report_feedback_submitted")


        /**
         * Double-checked locking: the volatile read skips the lock once set, and the second check
         * inside stops two threads from each building a store. The first caller's context is the
         * one used; later contexts are ignored.
         */
        fun getInstance(context: Context): ArmorReportFeedbackPreferences {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ArmorReportFeedbackPreferences(createPreference(context)).also { INSTANCE = it }
            }
        }

        /**
         * The file is named PREFERENCE_NAME and is resolved from the given context by DataStore's
         * file helper.
         */
        private fun createPreference(context: Context): DataStore<Preferences> {
            NtgrLogger.ntgrLog(className, "createPreference")
            return PreferenceDataStoreFactory.create(
                produceFile = {
                    context.preferencesDataStoreFile(PREFERENCE_NAME)
                }
            )
        }

        private val className = ArmorReportFeedbackPreferences::class.simpleName

    }
}
