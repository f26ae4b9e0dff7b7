/*
 * Downloads a service's web app zip from the router through Android's DownloadManager and tracks
 * it as a SeALWebAppFile record in SeALWebAppFileStorage. The download is polled until it ends. On
 * success the zip moves from the app's external "tmp" directory to "sealLib". unzipIfNeeded later
 * extracts it into an external directory named after the service. The record links the steps:
 * startDownload adds it with extracted=false, saveToDb fills in status and the final path,
 * unzipIfNeeded sets extracted, and removeWebApp deletes it. The WebView, availability and logo
 * methods only find content after extraction has created the service directory.
 */
package com.torvilor.netgearup.seal.package_manager

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.NtgrLogger.ntgrLog
import com.torvilor.netgearup.seal.analytics.SeALEventHelper
import com.torvilor.netgearup.seal.package_manager.storage.SeALWebAppFile
import com.torvilor.netgearup.seal.package_manager.storage.SeALWebAppFileStorage
import com.torvilor.netgearup.seal.package_manager.util.FileUtility
import com.torvilor.netgearup.seal.services.model.DiscoveryResult
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("KDocUnresolvedReference")
class SeALDownloadManager(private val context: Context) {
    /**
     * The system download service that runs the HTTP transfer, queried by id in queryStatus.
     */
    private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    /**
     * Holds the per-download records looked up both by download id and by service title.
     */
    private val storage = SeALWebAppFileStorage(context)
    companion object {

        // Used as the log tag for every message in this class.
        internal val CLASS_NAME: String? = SeALDownloadManager::class.simpleName

        const val NO_AUTH = "/noauth"
        // Appended to a service name to form its zip file name, e.g. "foo" becomes "foo.zip" in
        // both tmp and sealLib.
        const val ZIP = ".zip"
        const val DUMA_OS_WRAPPER = "/dumaosWrapper_"
        @JvmStatic
        fun getRouterIp(): String {
            return "http://" + RouterBaseSoapService.getAddress()
        }
    }

    suspend fun checkAndDownload(results: List<DiscoveryResult>) {
        // Moves the discovery work onto the IO dispatcher and passes this manager along so the
        // work can call back into it.
        withContext(Dispatchers.IO) {
            checkAndDownloadWork(results, this@SeALDownloadManager)
        }
    }

    /**
     * Enqueues the zip download, records it in storage and then suspends in queryStatus until the
     * download ends, so the caller resumes only after success or failure handling.
     */
    suspend fun startDownload(result: DiscoveryResult, source:String) {

        val title = result.name + ZIP
        var downloadUrl = ""

        if(result.app.getDownloadUrlForTest().isNullOrBlank()) {
            downloadUrl = getBaseUrlForServices() + result.name+ "/webapp"
        } else {
            downloadUrl = result.app.getDownloadUrlForTest()
        }
        ntgrLog(CLASS_NAME, "startDownload() -> service ${result.name}, version -> ${result.app.version}, downloadUrl $downloadUrl")

        val request = DownloadManager.Request(Uri.parse(downloadUrl))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            .setDestinationInExternalFilesDir(context, "tmp", title)
            .setTitle(title)
            .setDescription(context.getString(R.string.downloading))
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)

        val downloadId = downloadManager.enqueue(request)
        // The record starts with zeroed counters and points at the tmp file path. saveToDb later
        // replaces both from the finished download.
        val downloadData = SeALWebAppFile(
            id = downloadId,
            title = result.name,
            version = result.app.version,
            extracted = false,
            filepath = context.getExternalFilesDir("tmp")?.absolutePath + "/" + title,
            status = 0,
            reason = 0,
            bytesTotal = 0,
            bytesDownloaded = 0,
            lastModifiedAt = 0
        )

        // The entry must exist before polling, because both the success and failure branches look
        // it up by downloadId.
        createEntry(downloadData)
        queryStatus(downloadId, result, source, false)
    }

    private fun getBaseUrlForServices(): String {
        val routerIp = RouterBaseSoapService.getAddress()
        return "http://" + routerIp + "/api/v1/services/"
    }

    /**
     * Re-queries the download each pass until it succeeds, fails, or no longer has a row. Pending,
     * running and paused states fall to the else branch and loop again.
     */
    suspend fun queryStatus(downloadId: Long, result: DiscoveryResult, source:String, freshDownloadRequest: Boolean) {
        ntgrLog(CLASS_NAME, "queryStatus()")

        var downloading = true

        while (downloading) {
            val query = DownloadManager.Query()
            query.setFilterById(downloadId)

            val cursor = downloadManager.query(query)

            if (cursor.moveToFirst()) {
                // A missing status column counts as failed, so the record is removed rather than
                // polled forever.
                val status = readValueInInt(cursor, DownloadManager.COLUMN_STATUS, DownloadManager.STATUS_FAILED)

                ntgrLog(CLASS_NAME, "queryStatus() -> ${status}")

                when (status) {
                    DownloadManager.STATUS_SUCCESSFUL -> {

                        // With freshDownloadRequest set, success only ends the loop. There is no
                        // storage update, file move or success event.
                        if(freshDownloadRequest) {
                            // a fresh download request came when a successful download already present in the library,
                            // so don't update in db
                            downloading = false
                        } else {

                            ntgrLog(CLASS_NAME,"queryStatus() -> STATUS_SUCCESSFUL -> ${result.name}")

                            saveToDb(downloadId, cursor)
                            downloading = false

                            SeALEventHelper.zipDownloadSuccessEvent(result.name, result.app.version, source)
                        }
                    }

                    DownloadManager.STATUS_FAILED -> {
                        ntgrLog(CLASS_NAME,"queryStatus() -> STATUS_FAILED")

                        // The record is removed so a failed download leaves no entry that looks
                        // downloaded.
                        val removedData = storage.getFile(downloadId)
                        downloading = false
                        removedData?.let { storage.delete(it) }

                        SeALEventHelper.zipDownloadFailEvent(result.name, result.app.version, source)

                        // no download info in storage now
                    }

                    else -> {
                        // do nothing
                    }
                }
            } else {
                // An empty cursor means DownloadManager has no row for this id, so polling stops
                // without touching storage.
                ntgrLog(CLASS_NAME, "queryStatus() -> Download completed")
                downloading = false
            }

            // Closed on every pass because each iteration opens a new cursor.
            cursor.close()
        }
    }

    /**
     * A storage IOException is only logged. Polling still proceeds, and saveToDb then finds no
     * record and returns.
     */
    private suspend fun createEntry(downloadData: SeALWebAppFile) {
        try {
            storage.add(downloadData)
        } catch (e: IOException) {
            ntgrLog(CLASS_NAME, "createEntry() -> " + e + ".localizedMessage")
        }
    }

    /**
     * getColumnIndex returns -1 for an unknown column. In that case the caller's default is used
     * instead of reading the cursor.
     */
    private fun readValueInInt(cursor: Cursor, column: String, orDefault: Int): Int {
        val index = cursor.getColumnIndex(column)
        return if (index != -1) cursor.getInt(index) else orDefault
    }

    /**
     * Copies the final status, reason, sizes and timestamp from the cursor into the stored record.
     * Returns without changes when no record exists for the id.
     */
    private suspend fun saveToDb(downloadId: Long, cursor: Cursor) {
        val data = storage.getFile(downloadId) ?: return
        data.status = readValueInInt(cursor, DownloadManager.COLUMN_STATUS, DownloadManager.STATUS_SUCCESSFUL)
        data.reason = readValueInInt(cursor, DownloadManager.COLUMN_REASON, 0)
        data.bytesTotal = readValueInInt(cursor, DownloadManager.COLUMN_TOTAL_SIZE_BYTES, 0)
        data.bytesDownloaded = readValueInInt(cursor, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, 0)
        data.lastModifiedAt = readValueInInt(
            cursor,
            DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP,
            0
        )

        // The stored path switches to sealLib only when the move succeeded. Otherwise it keeps
        // pointing at the tmp file.
        val moved = moveToLib(data.title + ZIP)
        data.filepath = if (moved) context.getExternalFilesDir("sealLib")?.absolutePath + "/" + data.title + ZIP
            else data.filepath

        try {
            ntgrLog(CLASS_NAME, "saveToDB() -> " + data.filepath)
            storage.update(data)
        } catch (e: IOException) {
            ntgrLog(CLASS_NAME, "saveToDB() -> " + e + ".localizedMessage")
        }
    }

    // move the file from tmp to sealLib directory
    // if already a zip for same service exist then delete it
    private fun moveToLib(title: String): Boolean {
        // Returns false only when an IOException is thrown. Any older zip of the same name is
        // deleted first so the moved file replaces it.
        try {
            val oldFile = File(context.getExternalFilesDir("sealLib")?.absolutePath + "/" + title)
            NtgrLogger.ntgrLog(CLASS_NAME,"moveToLib() oldFile-> " + oldFile.absoluteFile)

            if (oldFile.exists()) {
                NtgrLogger.ntgrLog(CLASS_NAME,"moveToLib() oldFile exist.")
                oldFile.delete()
            }

            val src: String? = context.getExternalFilesDir("tmp")?.absolutePath
            val dest: String? = context.getExternalFilesDir("sealLib")?.absolutePath
            // Moves the file named title from tmp into sealLib, where removeWebApp and saveToDb
            // expect it.
            FileUtility.moveFile(src,title, dest)
        } catch (e: IOException) {
            NtgrLogger.ntgrLog(CLASS_NAME,"moveToLib() -> " + e + ".localizedMessage")
            return false
        }
        return true
    }

    // will unzip if not already unzipped
    suspend fun unzipIfNeeded(title: String) {
        try {
            // title is the service name. Nothing happens if no record exists or if it is already
            // marked extracted.
            val file = storage.getFile(title) ?: return

            // already extracted, nothing to do
            if (file.extracted) {
                ntgrLog(CLASS_NAME,"unzipIfNeeded() -> file data is null")
                return
            }

            ntgrLog(CLASS_NAME, "unzipIfNeeded() -> $title already extracted-> ${file.extracted}")

            val serviceDirectory = context.getExternalFilesDir("/" + file.title + "/")
            // Leftover files from a previous extraction are cleared so they do not mix with the
            // new contents.
            if(serviceDirectory != null && serviceDirectory.exists() && serviceDirectory.isDirectory) {
                // delete the service directory if have something
                FileUtility.deleteDir(serviceDirectory.absolutePath)
            }

            FileUtility.unzip(title, file.filepath, context.getExternalFilesDir("/" + file.title + "/")?.absolutePath)
            // Persisted so later calls skip extraction until the record is replaced by a new
            // download.
            file.extracted = true
            storage.update(file)
        } catch (e: IOException) {
            ntgrLog(CLASS_NAME,"unzipIfNeeded() -> " + e + ".localizedMessage");
            SeALEventHelper.unZipFailEvent(title, e.localizedMessage)
            return
        }

        // Reached only when the extraction block finished without an IOException. Early returns
        // for a missing or already extracted record also skip this event.
        try {
            SeALEventHelper.unZipSuccessEvent(title)
        } catch(e: IOException) {
            ntgrLog(CLASS_NAME,"unzipIfNeeded() -> " + e + ".localizedMessage");
            SeALEventHelper.unZipFailEvent(title, e.localizedMessage)
        }
    }

    /**
     * Checks the file system on IO and switches to Main for loadUrl. It falls back to the bundled
     * asset page when the service directory is missing, but it does not check that index.html
     * exists.
     */
    fun getWebAppPath(webView: WebView, service: String) {
        CoroutineScope(Dispatchers.IO).launch {
            var path = context.getExternalFilesDir(service)
            var final = "file:///android_asset/seal/sardine/index.html"
            if (path != null && path.exists() && path.isDirectory) {
                val indexFile = path.absolutePath + "/index.html"
                final = "file://$indexFile"
            }
            withContext(Dispatchers.Main) {
                webView.loadUrl(final)
            }
        }
    }

    fun getWebAppPath(webView: WebView, service: String, relativeURL: String) {
        ntgrLog(CLASS_NAME, "getWebAppPath -> relativeURL:"+relativeURL)
        CoroutineScope(Dispatchers.IO).launch {
            var path = context.getExternalFilesDir(service)
            var final = "file:///android_asset/seal/sardine/index.html"
            if (path != null && path.exists() && path.isDirectory) {
                final = "file://${path.absolutePath}/$relativeURL"
                ntgrLog(CLASS_NAME, "getWebAppPath -> final path: "+ final)
            }
            withContext(Dispatchers.Main) {
                webView.loadUrl(final)
            }
        }
    }

    /**
     * True only when both the service directory and its index.html exist, which is the state
     * unzipIfNeeded leaves behind.
     */
    fun isWebAppAvailable(service: String): Boolean {
        val serviceDirectory = context.getExternalFilesDir(service)
        if(serviceDirectory != null && serviceDirectory.exists() && serviceDirectory.isDirectory) {
            ntgrLog(CLASS_NAME, "isWebAppAvailable() -> $serviceDirectory")
            val indexFile = "${serviceDirectory.absolutePath}/index.html"
            val fileExists = File(indexFile).exists()
            if(fileExists) {
                ntgrLog(CLASS_NAME, "isWebAppAvailable() -> $indexFile")
                return true
            }
        }

        return false
    }

    fun getLogo(view: ImageView, service: String) {
        val picture = convertSVGtoDrawable(File(context.getExternalFilesDir(service)?.absolutePath + "/service-icon.svg"))
        // Software layer so the Picture-backed drawable from the SVG is drawn by software
        // rendering.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        view.setImageDrawable(picture)
    }

    /**
     * Returns the default service icon when the file is missing, fails to parse, or yields a null
     * SVG. Other exceptions are not caught here.
     */
    private fun convertSVGtoDrawable(file: File): Drawable? {
        try {
            val svg = FileInputStream(file).use { SVG.getFromInputStream(it) }
            if (svg != null) {
                return PictureDrawable(svg.renderToPicture())
            }
        } catch (e: FileNotFoundException) {
            ntgrLog(CLASS_NAME, "Exception in parsing of SVG." + e.localizedMessage)
        } catch (e: SVGParseException) {
            ntgrLog(CLASS_NAME, "Exception in parsing of SVG. " + e.localizedMessage)
        }
        return ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.default_service_icon,
            context.theme
        )
    }

    /**
     * Deletes the storage record, both zip copies and the extracted directory for one service
     * name.
     */
    suspend fun removeWebApp(webapp: String) {
        // remove data from db first
        try {
            // An IOException here is logged and file deletion still continues, so files can be
            // removed even if the record could not be.
            val file = storage.getFile(webapp)
            file?.let { storage.delete(it) }
        } catch(e: IOException) {
            ntgrLog(CLASS_NAME, "removeWebApp() Exception when removing $webapp from DB.")
        }

        // remove files present on mobile storage
        val zipFile = File(context.getExternalFilesDir("sealLib")?.absolutePath + "/" + webapp + ZIP)
        if(zipFile.exists()) {
            ntgrLog(CLASS_NAME, "removeWebApp() ${zipFile.absolutePath} exist.")
            zipFile.delete()
        }

        // Also covers a zip left in tmp when the move to sealLib did not happen.
        val tmpFile = File(context.getExternalFilesDir("tmp")?.absolutePath + "/" + webapp + ZIP)
        if(tmpFile.exists()) {
            ntgrLog(CLASS_NAME, "removeWebApp() ${tmpFile.absolutePath} exist.")
            tmpFile.delete()
        }

        // Removes the extracted contents, after which isWebAppAvailable reports false and
        // getWebAppPath falls back to the asset page.
        val webappDirectory = context.getExternalFilesDir(webapp)
        if(webappDirectory != null && webappDirectory.exists() && webappDirectory.isDirectory) {
            FileUtility.deleteDir(webappDirectory.absolutePath)
        }
    }

}
