package com.torvilor.logging

import android.util.Log

/**
 * App-wide log entry point. Messages go to the logger chosen with selectLogger; until one is
 * chosen they go straight to android.util.Log.
 */
class NtgrLog private constructor() {

    interface Logger {
        fun write(priority: Int, tag: String, msg: String)
    }

    companion object {
        @Volatile
        private var logger: Logger? = null

        @JvmStatic
        fun selectLogger(logger: Logger) {
            this.logger = logger
        }

        @JvmStatic
        fun log(tag: String?, msg: String?) {
            write(Log.DEBUG, tag, msg.toString())
        }

        /** Logs at the given android.util.Log priority. */
        @JvmStatic
        fun log(tag: String?, msg: String?, priority: Int) {
            write(priority, tag, msg.toString())
        }

        @JvmStatic
        fun log(tag: String?, msg: String?, t: Throwable?) {
            write(Log.ERROR, tag, if (t == null) msg.toString() else msg + "\n" + Log.getStackTraceString(t))
        }

        private fun write(priority: Int, tag: String?, msg: String) {
            val current = logger
            if (current != null) current.write(priority, tag.toString(), msg)
            else Log.println(priority, tag.toString(), msg)
        }
    }
}
