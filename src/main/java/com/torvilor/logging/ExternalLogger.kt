package com.torvilor.logging

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log

/**
 * Logger of builds that leave the house: INFO and above always go to android.util.Log; DEBUG and
 * VERBOSE only when the installed app is debuggable.
 */
class ExternalLogger(context: Context) : NtgrLog.Logger {

    private val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    override fun write(priority: Int, tag: String, msg: String) {
        if (priority >= Log.INFO || debuggable) {
            Log.println(priority, tag, msg)
        }
    }
}
