package com.torvilor.nhora.util

import com.torvilor.netgearup.core.app.NetgearUpApp
import java.io.File
import java.io.IOException
import kotlin.collections.toList
import kotlin.jvm.Throws
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod

object FileUtil {

    /**
     * This function reads file from assets directory.
     * @param fileName File to read from assets
     * @return String content of file in assets directory
     */
    @Throws(IOException::class)
    @JvmStatic
    fun readFileFromAssets(fileName: String): String {
        // Throws IOException if the asset does not exist; the reader is closed by use().
        val asset = NetgearUpApp.getContext().assets.open(fileName)
        return asset.bufferedReader().use {
             it.readText()
        }
    }

    /**
     * Creates a zip file.
     * @param files files to zip
     * @param target target zip
     * @param password zip password
     * @throws ZipException
     */
    @Throws(ZipException::class)
    fun createPasswordProtectedZipFile(files: Array<File>, target: String, password: CharArray) {
        val parameters = ZipParameters().apply {
            isEncryptFiles = true
            // Every entry is encrypted with the given password.
            encryptionMethod = EncryptionMethod.ZIP_STANDARD
        }
        val zipFile = ZipFile(target, password)
        // Zips, splits zip to a max of 5 MB size and adds them to zip4j model
        zipFile.createSplitZipFile(files.toList(), parameters, true, (5 * 1024 * 1024).toLong())
    }

    /**
     * Creates a directory if not exists
     * @param dir - String directory which needs to create.
     */
    fun createDir(dir: String) {
        val folder = File(dir)
        // mkdirs() also creates any missing parent directories.
        if (!folder.exists()) {
            folder.mkdirs()
        }
    }


}
