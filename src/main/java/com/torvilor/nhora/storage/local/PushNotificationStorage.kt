/*
 * Reads and clears a push token kept under one string key in a DataStore named in the companion.
 * getInstance lazily builds one shared instance under a lock from the store that the app's Context
 * extension returns. Tests can see the volatile field, so they can swap or reset the instance.
 * None of the methods here writes the token.
 */
package com.torvilor.nhora.storage.local

import android.content.Context

import androidx.annotation.VisibleForTesting
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.torvilor.netgearup.core.app.NetgearUpApp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Storage class to keep the push notification token in a preference data store.
 *
 * @param dataStore the preference data store where token is stored
 */
class PushNotificationStorage private constructor(private val dataStore: DataStore<Preferences>) {

    fun getPushToken(): Flow<String> {
        // An absent key maps to an empty string, and the flow emits again after each edit,
        // including clear.
        return dataStore.data
            .map { it[PUSH_TOKEN] ?: "" }
    }

    suspend fun clear() {
        // Removes every key in this store, not only the token.
        dataStore.edit { preferences -> preferences.clear() }
    }

    companion object {

        @VisibleForTesting
        @Volatile
        var instance: PushNotificationStorage? = null

        fun getInstance(app: NetgearUpApp): PushNotificationStorage {
            return instance ?: synchronized(this) {
                instance
                    ?: PushNotificationStorage(app.dataStore).also { instance = it }
            }
        }

        private val PUSH_TOKEN = stringPreferencesKey("push_token")
        private const val PREFERENCE_NAME = "push_storage_preference"
        /**
         * The property delegate caches the store it creates, so each lookup on the same context
         * returns one DataStore for this file.
         */
        private val Context.dataStore by preferencesDataStore(PREFERENCE_NAME)
    }
}
