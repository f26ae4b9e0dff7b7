/*
 * Stateless helpers that read the device and the package: an MD5 hex of ANDROID_ID, the running
 * version name and code, and whether a connected network exists. The three log helpers print only
 * while verboseLogging is true, and that one switch is shared by every caller.
 */
package com.bd.android.shared

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import android.util.Log
import java.security.MessageDigest

/**
 * Helpers of the connect library: device id, app version, network state and debug logging.
 */
object BDUtils {

    @JvmStatic
    var verboseLogging = false

    @JvmStatic
    fun isVerboseLoggingEnabled(): Boolean = verboseLogging

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceIDmd5(context: Context): String {
        // A missing ANDROID_ID is hashed as empty text, so every such device gets the same digest.
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val digest = MessageDigest.getInstance("MD5").digest(androidId.toByteArray())
        // Each of the 16 digest bytes becomes two lowercase hex digits, giving 32 characters; a
        // negative byte such as -1 prints as "ff".
        return digest.joinToString("") { String.format("%02x", it) }
    }

    @JvmStatic
    fun getRunningAppVersionName(context: Context): String? {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getRunningAppVersionCode(context: Context): Long {
        return try {
            // Any lookup failure gives -1 instead of throwing.
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toLong()
        } catch (e: Exception) {
            -1
        }
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isInternetOn(context: Context): Boolean {
        // Gives false when the service is absent, with no active network, or while that network is
        // still connecting.
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return connMgr.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun logDebugDebug(tag: String, message: String) {
        if (verboseLogging) Log.d(tag, message)
    }

    @JvmStatic
    fun logDebugInfo(tag: String, message: String) {
        if (verboseLogging) Log.i(tag, message)
    }

    @JvmStatic
    fun logDebugError(tag: String, message: String) {
        if (verboseLogging) Log.e(tag, message)
    }
}
