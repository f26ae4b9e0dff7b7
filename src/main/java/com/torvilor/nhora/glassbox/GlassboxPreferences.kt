package com.torvilor.nhora.glassbox

import android.content.Context
import android.text.TextUtils
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvilor.netgearup.core.gcm.NotificationEventModel
import com.torvilor.netgearup.core.utils.Constants
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Repository class for handling stored preferences.
 *
 * This repository manages user preferences using DataStore.
 * It follows the Singleton pattern to ensure only one instance is used throughout the app.
 *
 *
 * @property context Application context used to access the DataStore
 *
 */
class GlassboxPreferences private constructor(private val context: Context)
{
    /**
     * Companion object for singleton instance management.
     */
    companion object
    {
        @Volatile
        private var INSTANCE: GlassboxPreferences? = null

        /**
         * Key for storing key stored push notifications.
         */
        private val KEY_APP_NOTIFICATION_GLASSBOX_EVENT = stringPreferencesKey("netgearUpAppNotificationGlassboxEvent")

        /**
         * Key for storing the data analytics optout flag stored preference in datastore.
         */
        private val KEY_DATA_ANALYTICS_OPT_OUT = booleanPreferencesKey("keyDataAnalyticsOptInOut")

        /**
         * Default value for the data analytics optout flag.
         */
        private const val DEFAULT_DATA_ANALYTICS_OPT_OUT = false

        /**
         * Key for storing the timestamp of app termination.
         */
        private val KEY_APP_TERMINATED_TIMESTAMP = longPreferencesKey("netgearUpAppTerminatedTimestamp")

        /**
         * Default value for the app terminated timestamp.
         */
        private const val DEFAULT_APP_TERMINATED_TIMESTAMP = 0L

        /**
         * Returns the singleton instance of GlassboxPreferences.
         *
         * Creates a new instance if one doesn't already exist.
         *
         * @param context Application context used to initialize the repository
         * @return The singleton instance of GlassboxPreferences
         */
        fun getInstance(context: Context): GlassboxPreferences
        {
            // Double-checked locking: the volatile field makes the unlocked read see a fully built
            // instance, and the second check inside the lock stops two threads from each creating
            // one.
            return INSTANCE ?: synchronized(this)
            {
                INSTANCE ?: GlassboxPreferences(context).also {
                    // Only the first caller's context is kept; contexts passed later are ignored.
                    INSTANCE = it
                }
            }
        }
    }

    /**
     * The delegate is a member, so each instance holds its own DataStore for this file name.
     * DataStore allows only one active instance per file in a process, so only the singleton from
     * getInstance should create this class.
     */
    private val Context.dataStore by preferencesDataStore(name = "glassbox_preferences")

    /**
     * String containing gb push notifications and associated data.
     */
    val gbPushNotificationEventFlow: Flow<String> = context.dataStore.data
        .map {
            it[KEY_APP_NOTIFICATION_GLASSBOX_EVENT] ?: ""
        }

    /**
     * Clears the stored push notification event.
     */
    suspend fun clearPushNotificationEvent()
    {
        context.dataStore.edit {
            // Writes "" instead of removing the key. Readers treat this the same as a missing key.
            it[KEY_APP_NOTIFICATION_GLASSBOX_EVENT] = "";
        }
    }

    /**
     * Save the push notification event.
     */
    suspend fun savePushNotificationEvent(notiEventType: Constants.NotiEventType,
                                          msg: String,
                                          pushType: String,
                                          deeplink: String,
                                          serialNumber: String,
                                          eventId: String,
                                          notificationId: String)
    {
        // The read, append and write all happen in one edit block, so concurrent saves are
        // serialized and none overwrites another's entry.
        context.dataStore.edit {

            val previousData = it[KEY_APP_NOTIFICATION_GLASSBOX_EVENT]

            var currentList: List<NotificationEventModel> = mutableListOf()
            val token = object : TypeToken<List<NotificationEventModel>>() {}
            // A missing key (null) and a cleared value ("") both start a new list.
            if (!TextUtils.isEmpty(previousData))
            {
                currentList = Gson().fromJson(previousData, token.type)
            }

            val notiEventModel = NotificationEventModel(
                notiEventType,
                msg,
                pushType,
                deeplink,
                serialNumber,
                eventId,
                notificationId
                )

            // Copies the parsed list so it can be appended to. Each call adds one entry, and
            // entries stay until clearPushNotificationEvent.
            val updatedList = currentList.toMutableList()
            updatedList.add(notiEventModel)

            val notificationData: String = Gson().toJson(updatedList);

            it[KEY_APP_NOTIFICATION_GLASSBOX_EVENT] = notificationData;
        }
    }

    /**
     * Data analytics opt out flag.
     */
    val dataAnalyticsOptOut: Flow<Boolean> = context.dataStore.data
        .map {
            it[KEY_DATA_ANALYTICS_OPT_OUT] ?: DEFAULT_DATA_ANALYTICS_OPT_OUT
        }


    /**
     * Save the data analytics opt out flag.
     */
    suspend fun saveDataAnalyticsOptOut(value: Boolean)
    {
        context.dataStore.edit { it [KEY_DATA_ANALYTICS_OPT_OUT]  = value }
    }

    /**
     * App terminated timestamp.
     */
    val appTerminatedTimestamp: Flow<Long> = context.dataStore.data
        .map {
            // 0 means no timestamp has been saved yet.
            it[KEY_APP_TERMINATED_TIMESTAMP] ?: DEFAULT_APP_TERMINATED_TIMESTAMP
        }


    /**
     * Save the app terminated timestamp.
     */
    suspend fun saveAppTerminatedTimestamp(value: Long)
    {
        context.dataStore.edit { it [KEY_APP_TERMINATED_TIMESTAMP]  = value }
    }
}
