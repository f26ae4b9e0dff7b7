/*
 * Records whether the COB survey was confirmed as one boolean in the cob_survey_preferences
 * DataStore, exposed as a Flow and as LiveData. The flag starts false, and saveCOBSurveyConfirmed
 * can only set it to true. getInstance caches one instance per process, built with the context of
 * its first call.
 */
package com.torvilor.nhora.storage.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class COBSurveyPreferences @Inject constructor(private val context: Context) {

    /**
     * Every read and write in this class goes through this extension on the injected context.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "cob_survey_preferences")

    companion object {

        @Volatile
        private var INSTANCE: COBSurveyPreferences? = null


        private val COB_SURVEY_KEY = booleanPreferencesKey("cob_survey_confirmed")


        fun getInstance(context: Context): COBSurveyPreferences {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: COBSurveyPreferences(context).also { INSTANCE = it }
            }
        }
    }

    /**
     * A missing key reads as false, so the survey counts as unconfirmed until
     * saveCOBSurveyConfirmed runs.
     */
    val cobSurveyFlow: Flow<Boolean> = context.dataStore.data
        .map { preferences ->
            preferences[COB_SURVEY_KEY] ?: false
        }

    /**
     * This only ever writes true; nothing in this class clears the flag.
     */
    suspend fun saveCOBSurveyConfirmed() {
        context.dataStore.edit { preferences ->
            preferences[COB_SURVEY_KEY] = true
        }
    }

    /**
     * Each call returns a new LiveData that collects the flow while observed.
     */
    fun getCOBSurveyLiveData(): LiveData<Boolean> {
        return cobSurveyFlow.asLiveData()
    }
}
