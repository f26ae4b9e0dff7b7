/*
 * Keeps three Router snapshots as JSON strings in a Preferences DataStore, each under its own key,
 * and exposes them as flows. Save methods serialize a Router with toJson and write it in one edit.
 * The flows turn each DataStore snapshot back into a Router, or a default Router() when the key is
 * absent or empty. Clear methods remove one key, or every key in clearAllData, after which the
 * matching flows emit default Routers.
 */
package com.torvilor.nhora.router.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.JsonParser
import com.torvilor.nhora.router.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RouterStorageApi(private val dataStore: DataStore<Preferences>) {

    /**
     * Keys are prefixed with PREFERENCE_NAME. This key backs both setupProgressFlow and
     * newSystemSetupFlow, so saveSetupProgress and clearNewSetupRouter change what both emit.
     */
    private val PREFERENCE_KEY_NEW_SYSTEM_SETUP =
        stringPreferencesKey("${PREFERENCE_NAME}.new_system_setup")
    private val PREFERENCE_KEY_LAST_CONNECTED =
        stringPreferencesKey("${PREFERENCE_NAME}.last_connected")
    private val PREFERENCE_KEY_SETUP_COMPLETED =
        stringPreferencesKey("${PREFERENCE_NAME}.setup_completed")

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = PREFERENCE_NAME)

    /**
     * Null or "" yields Router(). Any other string must parse as a JSON object, or Gson throws and
     * the collecting flow fails.
     */
    private fun routerFrom(routerJson: String?): Router =
        if (!routerJson.isNullOrEmpty()) Router(JsonParser.parseString(routerJson).asJsonObject) else Router()

    /**
     * map runs on every Preferences snapshot, so this flow re-emits whenever any key in the store
     * changes, not only its own.
     */
    val setupProgressFlow: Flow<Router> =
        dataStore.data.map { p -> routerFrom(p[PREFERENCE_KEY_NEW_SYSTEM_SETUP]) }

    val newSystemSetupFlow: Flow<Router> =
        dataStore.data.map { p -> routerFrom(p[PREFERENCE_KEY_NEW_SYSTEM_SETUP]) }

    val lastConnectedFlow: Flow<Router> =
        dataStore.data.map { p -> routerFrom(p[PREFERENCE_KEY_LAST_CONNECTED]) }

    val setupCompletedFlow: Flow<Router> =
        dataStore.data.map { p -> routerFrom(p[PREFERENCE_KEY_SETUP_COMPLETED]) }

    /**
     * Overwrites the earlier value; the result is read back through newSystemSetupFlow as well.
     */
    suspend fun saveSetupProgress(router: Router) {
        dataStore.edit { preferences ->
            preferences[PREFERENCE_KEY_NEW_SYSTEM_SETUP] = router.toJson().toString()
        }
    }

    suspend fun saveLastConnected(router: Router) {
        dataStore.edit { preferences ->
            preferences[PREFERENCE_KEY_LAST_CONNECTED] = router.toJson().toString()
        }
    }

    suspend fun saveSetupCompleted(router: Router) {
        dataStore.edit { preferences ->
            preferences[PREFERENCE_KEY_SETUP_COMPLETED] = router.toJson().toString()
        }
    }

    /**
     * Removes every key in this DataStore, not only the three declared above.
     */
    suspend fun clearAllData() {
        dataStore.edit { preferences ->
            preferences.clear()
        }
    }

    suspend fun clearLastConnectedRouter() {
        dataStore.edit { preferences ->
            preferences.remove(PREFERENCE_KEY_LAST_CONNECTED)
        }
    }

    suspend fun clearNewSetupRouter() {
        dataStore.edit { preferences ->
            preferences.remove(PREFERENCE_KEY_NEW_SYSTEM_SETUP)
        }
    }

    suspend fun clearSetupCompletedRouter() {
        dataStore.edit { preferences ->
            preferences.remove(PREFERENCE_KEY_SETUP_COMPLETED)
        }
    }

    companion object {
        /**
         * Serves both as the DataStore file name and as the prefix of each key.
         */
        val PREFERENCE_NAME = "com.torvilor.nhora.router.storage"

        @JvmStatic
        val Context.storageDataStore: DataStore<Preferences> by preferencesDataStore(name = PREFERENCE_NAME)
    }
}
