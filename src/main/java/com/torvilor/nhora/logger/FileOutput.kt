/*
 * Writes log lines to a per-session file in a fixed folder, and on request copies the newest
 * session files to a second folder. Constructing an instance starts a session: createFile sets
 * fileName from the current time, then deleteOldLogFiles trims the folder down to the newest
 * files. Each write appends to whatever file fileName names at that moment, so a later
 * startNewSession redirects the writes that follow. Trimming and copying both rely on the
 * timestamp names sorting in creation order.
 */
package com.torvilor.nhora.logger

import android.util.Log
import com.torvilor.nhora.util.FileUtil
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils

class FileOutput : Logger.LoggerOutput {

    /**
     * Set by createFile, which init runs before any write; reassigned on each startNewSession.
     */
    lateinit var fileName: String

    init {
        startNewSession()
    }

    /**
     * create the log file per session
     *
     */
    private fun createFile() {
        // Fields run from largest to smallest unit with zero padding, so name order equals time
        // order. Two sessions started within the same second share a name. Because createNewFile
        // leaves an existing file untouched and writes append, they share that file.
        fileName = NTGR_LOG_FOLDER + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US)
            .format(Calendar.getInstance().time) + NTGR_LOG_FILE_EXT
        try {
            // Failures here are only logged, so a later write may fail and log instead.
            File(NTGR_LOG_FOLDER).mkdir()
            File(fileName).createNewFile()
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: "")
        }
    }

    private fun getSortedFilesList(): Array<File> {
        // A missing or unreadable folder yields null, returned as empty. File comparison orders by
        // path, so the oldest file comes first.
        val fList = File(NTGR_LOG_FOLDER).listFiles() ?: return emptyArray()
        fList.sort()
        return fList
    }

    /**
     * delete old log files ,
     * spare the latest 2 log files to be send to instabug
     *
     */
    private fun deleteOldLogFiles() {
        val fList = getSortedFilesList()
        // Runs after createFile, so the new session file is one of those kept. Example: 5 files
        // means indices 0..2 are deleted and the newest 2 remain.
        if (fList.size <= INSTABUG_ATTACHMENTS_NUM) return
        for (i in 0 until fList.size - INSTABUG_ATTACHMENTS_NUM) fList[i].delete()
    }

    /**
     * Every "\n"-separated line gets the same timestamp and "D/tag: "-style prefix. An empty
     * message still writes one prefix-only line. The file is opened in append mode and closed on
     * each call.
     */
    override fun write(priority: Int, tag: String, messages: String) {
        val prefix: String
        try {
            prefix = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss.SSS",
                Locale.US
            ).format(Calendar.getInstance().time) + " ${priorityChar(priority)}/$tag: "
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: "")
            // Nothing is written if the prefix cannot be built.
            return
        }
        try {
            FileWriter(fileName, true).use { fl ->
                messages.split("\n").forEach {
                    fl.write(prefix + it + "\n")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: "")
        }
    }

    override suspend fun sendLogFile() {
        // runCatching swallows any failure, which also stops the remaining copies.
        withContext(Dispatchers.IO) {
            kotlin.runCatching {
                val fList = getSortedFilesList()
                if (fList.isEmpty()) return@withContext
                FileUtil.createDir("data/data/com.dragonflow.android.orbi/insta/")
                // copies the newest files first, positions are 1-based here
                for (i in fList.size downTo (fList.size - INSTABUG_ATTACHMENTS_NUM).coerceAtLeast(1)) {
                    val file = File("data/data/com.dragonflow.android.orbi/insta/" + fList[i - 1].name)
                    if (file.exists()) file.delete()
                    file.createNewFile()
                    FileUtils.copyFile(fList[i - 1], file)
                }
            }
        }
    }

    override fun startNewSession() {
        createFile()
        deleteOldLogFiles()
    }

    /**
     * Any value other than the six Log priority constants gives '?'.
     */
    private fun priorityChar(priority: Int): Char {
        return when (priority) {
            Log.ASSERT -> 'A'
            Log.DEBUG -> 'D'
            Log.ERROR -> 'E'
            Log.INFO -> 'I'
            Log.VERBOSE -> 'V'
            Log.WARN -> 'W'
            else -> '?'
        }
    }

    companion object {
        private const val TAG = "FileOutput"
        private const val NTGR_LOG_FOLDER = "data/data/com.dragonflow.android.orbi/ntgr/"
        private const val NTGR_LOG_FILE_EXT = ".log"
        /**
         * Number of newest files deleteOldLogFiles keeps; also sets the lower bound of the copy
         * loop.
         */
        private const val INSTABUG_ATTACHMENTS_NUM = 2
    }
}
