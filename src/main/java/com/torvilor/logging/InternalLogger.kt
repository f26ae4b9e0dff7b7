package com.torvilor.logging

import android.content.Context
import android.util.Log

/**
 * Logger of debug builds: every message of every priority goes to android.util.Log, tagged with
 * the app's package name in front of the caller's tag.
 */
class InternalLogger(context: Context) : NtgrLog.Logger {

    private val prefix = context.packageName + "/"

    override fun write(priority: Int, tag: String, msg: String) {
        Log.println(priority, prefix + tag, msg)
    }
}
