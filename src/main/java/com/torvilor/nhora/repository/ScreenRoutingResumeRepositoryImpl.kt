package com.torvilor.nhora.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.torvilor.nhora.screenrouting.ScreenRoutingResumeRepository
import com.torvilor.nhora.screenrouting.model.ScreenRouterCheckpoint
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Keeps the name of the last setup screen seen (the checkpoint setup resumes from) in a
 * preferences data store. An empty name means there is no checkpoint.
 */
class ScreenRoutingResumeRepositoryImpl(
    private val screenRoutingResumeStore: DataStore<Preferences>
) : ScreenRoutingResumeRepository {

    override val modelFlow: Flow<ScreenRouterCheckpoint> = screenRoutingResumeStore.data.map { preferences ->
        ScreenRouterCheckpoint(preferences[LAST_SCREEN_SEEN] ?: "")
    }

    override fun firstAsLiveData(): LiveData<ScreenRouterCheckpoint> = liveData {
        emit(modelFlow.first())
    }

    override suspend fun updateLastScreenSeen(target: String) {
        screenRoutingResumeStore.edit { preferences -> preferences[LAST_SCREEN_SEEN] = target }
    }

    override suspend fun clearLastSeen() {
        screenRoutingResumeStore.edit { preferences -> preferences.remove(LAST_SCREEN_SEEN) }
    }

    companion object {
        private val LAST_SCREEN_SEEN = stringPreferencesKey("last_screen_seen")

        @Volatile
        private var store: DataStore<Preferences>? = null

        /**
         * One store per process: a second DataStore on the same file is not allowed.
         */
        fun getScreenRoutingResumeStore(context: Context): DataStore<Preferences> {
            return store ?: synchronized(this) {
                store ?: PreferenceDataStoreFactory.create(
                    produceFile = { File(context.filesDir, "datastore/screen_routing_resume.preferences_pb") }
                ).also { store = it }
            }
        }
    }
}
