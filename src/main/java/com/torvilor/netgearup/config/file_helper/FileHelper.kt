/*
 * Reads text files as UTF-8 strings, either from the app's bundled assets or from its private
 * internal files directory, using the Context given at construction. Both readers rebuild the text
 * line by line, so every line, the last included, ends with one '\n', and CRLF endings come back
 * as LF. The asset reader reports failure with an empty string, while the storage reader returns
 * null when the file is absent or cannot be opened.
 */
package com.torvilor.netgearup.config.file_helper

import android.content.Context
import com.torvilor.netgearup.core.utils.NtgrLogger
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

class FileHelper(private val appContext: Context) {
    /**
     * Tag passed to NtgrLogger so each log entry names this class.
     */
    private val className: String = FileHelper::class.java.simpleName

    /**
     * Reads the json text file from assets.
     *
     * @param fileName The file name with path.
     * @return The JSON text.
     */
    fun readJsonFileFromAssets(fileName: String): String {
        val assetManager = appContext.assets
        return try {
            // AssetManager.open throws IOException for a name not in assets, and the catch below
            // maps that and any read failure to "", so a missing asset looks the same as an empty
            // one.
            val inputStream = assetManager.open(fileName)
            BufferedReader(
                InputStreamReader(inputStream, StandardCharsets.UTF_8)
            ).use { bufferedReader ->
                val sb = StringBuilder()
                var line: String?
                while ((bufferedReader.readLine().also { line = it }) != null) {
                    sb.append(line).append("\n")
                }
                sb.toString()
            }
        } catch (e: IOException) {
            ""
        }
    }

    /**
     * Method to read json file from storage.
     *
     * @param filename is file name with path
     * @return read text of json file from storage
     */
    fun readJsonFileFromStorage(filename: String): String? {
        // The name is resolved under filesDir, so "cfg/a.json" points to filesDir/cfg/a.json.
        val file = File(appContext.filesDir, filename)
        // An absent file returns null without logging; only open and read failures are logged.
        if (file.exists()) {
            val stringBuilder = StringBuilder()
            try {
                // FileInputStream throws FileNotFoundException if the path exists but cannot be
                // opened, for example a directory, which ends in the null return.
                val bufferedReader = BufferedReader(
                    InputStreamReader(
                        FileInputStream(file),
                        StandardCharsets.UTF_8
                    )
                )
                try {
                    bufferedReader.use { reader ->
                        var line: String?
                        while ((reader.readLine().also { line = it }) != null) {
                            stringBuilder.append(line).append('\n')
                        }
                    }
                } catch (e: IOException) {
                    // Whatever was read before the failure is still returned.
                    NtgrLogger.ntgrLog(className, "readJsonFileFromStorage, IOException", e)
                }
                return stringBuilder.toString()
            } catch (e: FileNotFoundException) {
                NtgrLogger.ntgrLog(
                    className,
                    "readJsonFileFromStorage, FileNotFoundException",
                    e
                )
            }
        }
        return null
    }
}
