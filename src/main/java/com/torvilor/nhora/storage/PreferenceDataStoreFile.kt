package com.torvilor.nhora.storage

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

object PreferenceDataStoreFile {
    /**
     * The file of the preferences store named [name] in the app's datastore folder.
     */
    fun preferencesDataStoreFile(context: Context, name: String): File = context.preferencesDataStoreFile(name)
}
