/*
 * Stores connection-wide settings (subscription service id, activity id, management-app flag and
 * app id) in one private SharedPreferences file and exposes them through a process-wide singleton.
 * initialize must run before instance is read, or the lateinit field throws
 * UninitializedPropertyAccessException. Every write uses apply, so the new value is visible to
 * readers at once while the disk write happens in the background.
 */
package com.bd.android.connect

import android.content.Context
import android.content.SharedPreferences

class ConnectGlobalSettings private constructor(ctx: Context) {
    private val mPrefs: SharedPreferences = ctx.getSharedPreferences("connect.global", Context.MODE_PRIVATE)

    var subscriptionServiceId: String?
        get() = mPrefs.getString("service_id", null)
        set(serviceId) {
            mPrefs.edit().putString("service_id", serviceId).apply()
        }

    fun clearSubscriptionServiceId() {
        subscriptionServiceId = null
    }

    /**
     * Unlike service_id and app_id, an unset activity id reads back as an empty string, not null.
     */
    var activityId: String?
        get() = mPrefs.getString("activity_id", "")
        set(activityId) {
            mPrefs.edit().putString("activity_id", activityId).apply()
        }

    var isManagementApp: Boolean
        get() = mPrefs.getBoolean("management_app", false)
        set(isMgmtApp) {
            mPrefs.edit().putBoolean("management_app", isMgmtApp).apply()
        }

    fun setAppId(appId: String) {
        mPrefs.edit().putString("app_id", appId).apply()
    }

    fun getAppId(): String? = mPrefs.getString("app_id", null)

    /**
     * Removes every key in this file, including the app id and the management-app flag.
     */
    fun clearAllData() {
        mPrefs.edit().clear().apply()
    }

    companion object {
        private lateinit var sInstance: ConnectGlobalSettings

        @JvmStatic
        fun initialize(ctx: Context) {
            // Calling initialize again replaces the singleton, but the new object reads the same
            // preferences file.
            sInstance = ConnectGlobalSettings(ctx)
        }

        @JvmStatic
        val instance: ConnectGlobalSettings
            get() = sInstance
    }
}
