package com.torvilor.nhora.logger

import android.util.Log
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.core.utils.splitStringRanges
import java.io.PrintWriter
import java.io.StringWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

/**
 * Logger class for Nighthawk
 * This logger will store log files in a folder at 'data/data/com.dragonflow.android.orbi/ntgr/' at device storage
 */
class NtgrLog private constructor() {
    init {
        // Stops instances, even through reflection. The companion object is the logger.
        throw AssertionError()
    }

    abstract class NtgrLogger : CoroutineScope by MainScope() {
        private val scope = MainScope()

        /**
         * The build type picks the logger: file logging for debug, external for prod/alpha/beta,
         * console only otherwise.
         */
        private val logger: Logger =
            if (ProductTypeUtils.isDebug()) {
                InternalLogger()
            } else if (ProductTypeUtils.isProd() || ProductTypeUtils.isAlpha() || ProductTypeUtils.isBeta()) {
                ExternalLogger()
            } else {
                TestLogger()
            }

        /**
         * Splits the message into chunks of at most CHAR_LIMIT chars
         * and passes each chunk to all outputs
         */
        private fun write(priority: Int, tag: String, msg: String) {
            // prepareMsg runs on the whole message before splitting; the raw text is kept if it cannot be prepared.
            val prepared = try { logger.prepareMsg(msg) } catch (e: Exception) { msg }
            prepared.splitStringRanges(CHAR_LIMIT).forEach {
                val message = prepared.substring(it)
                logger.outputs.forEach { output ->
                    output.write(priority, tag, message)
                }
            }
        }

        /**
         * Create a new log session
         * This will create a new log file, and remove older ones
         *
         */
        protected fun startNewSession() {
            logger.outputs.forEach { it.startNewSession() }
        }

        /**
         * copy/upload NTGR logs to the remote folder, it could be instabug attachments logging folder
         *
         */
        protected fun copyFilesToInstaLogFolder() {
            scope.launch {
                logger.attachments.forEach {
                    // Each attachment copies in its own child coroutine, so the copies run
                    // concurrently.
                    launch {
                        it.sendLogFile()
                    }
                }
            }
        }

        abstract fun log(tag: String, msg: String? = null, priority: Int? = null, t: Throwable? = null)

        abstract fun log(tag: String, msg: String, priority: Int)

        abstract fun log(tag: String, msg: String)

        abstract fun log(tag: String, msg: String, t: Throwable)

        abstract fun prepareInstabugAttachments()

        abstract fun sendInstabugAttachments()

        protected fun prepareLog(tag: String, msg: String?, priority: Int, throwable: Throwable?) {
            // A non-empty msg is followed by the throwable's trace, if any. With neither, nothing
            // is logged.
            val message = when {
                msg.isNullOrEmpty() -> throwable?.getStackTraceString() ?: return
                throwable != null -> msg + "\n" + throwable.getStackTraceString()
                else -> msg
            }
            write(priority = priority, tag = tag, msg = message)
        }

        private fun Throwable.getStackTraceString(): String {
            val sw = StringWriter(256)
            val pw = PrintWriter(sw, false)
            this.printStackTrace(pw)
            // Flushing before reading ensures the whole trace is in the buffer.
            pw.flush()
            return sw.toString()
        }
    }

    companion object : NtgrLogger() {
        private const val TAG = "NtgrLog"
        private const val CHAR_LIMIT = 5000

        /**
         * JvmStatic lets Java call NtgrLog.log(...) directly.
         */
        @JvmStatic
        override fun log(tag: String, msg: String?, priority: Int?, t: Throwable?) {
            prepareLog(
                tag = tag,
                msg = msg,
                priority = priority ?: if (t != null) Log.ERROR else Log.DEBUG,
                throwable = t
            )
        }

        @JvmStatic
        override fun log(tag: String, msg: String, priority: Int) {
            prepareLog(tag = tag, msg = msg, priority = priority, throwable = null)
        }

        @JvmStatic
        override fun log(tag: String, msg: String) {
            prepareLog(tag = tag, msg = msg, priority = Log.DEBUG, throwable = null)
        }

        @JvmStatic
        override fun log(tag: String, msg: String, t: Throwable) {
            prepareLog(tag = tag, msg = msg, priority = Log.ERROR, throwable = t)
        }

        @JvmStatic
        override fun prepareInstabugAttachments() {
            copyFilesToInstaLogFolder()
        }

        @JvmStatic
        override fun sendInstabugAttachments() {
            // After sending, a new log file begins and older files are pruned.
            startNewSession()
        }
    }
}
