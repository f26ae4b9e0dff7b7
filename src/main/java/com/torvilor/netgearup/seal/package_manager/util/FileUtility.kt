package com.torvilor.netgearup.seal.package_manager.util

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * File moves, recursive deletes and zip extraction for the downloaded service web apps.
 */
object FileUtility {

    /** Moves name from the src directory into the dest directory (replacing a file there). */
    @Throws(IOException::class)
    fun moveFile(src: String?, name: String, dest: String?) {
        if (src == null || dest == null) throw IOException("moveFile: missing directory")
        val from = File(src, name)
        val toDir = File(dest)
        if (!toDir.exists() && !toDir.mkdirs()) throw IOException("moveFile: cannot create $dest")
        val to = File(toDir, name)
        if (to.exists()) to.delete()
        if (!from.renameTo(to)) {
            from.copyTo(to, overwrite = true)
            from.delete()
        }
    }

    /** Deletes the directory and everything in it. */
    fun deleteDir(path: String) {
        File(path).deleteRecursively()
    }

    /** Extracts the zip at zipPath into destDir, keeping the folders inside the zip. */
    @Throws(IOException::class)
    fun unzip(title: String, zipPath: String, destDir: String?) {
        if (destDir == null) throw IOException("unzip $title: missing destination")
        val dest = File(destDir)
        dest.mkdirs()
        val root = dest.canonicalPath
        ZipInputStream(File(zipPath).inputStream().buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val out = File(dest, entry.name)
                val outPath = out.canonicalPath
                if (outPath != root && !outPath.startsWith(root + File.separator)) {
                    throw IOException("unzip $title: entry outside destination: ${entry.name}")
                }
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    FileOutputStream(out).use { zip.copyTo(it) }
                }
                zip.closeEntry()
                entry = zip.nextEntry
            }
        }
    }
}
