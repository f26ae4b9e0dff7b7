/*
 * On API 28 and later, gives any process whose name differs from the package name its own WebView
 * data directory suffix, which must be set before that process creates a WebView.
 */
package com.torvilor.nhora.core.utils

import android.app.Application
import android.os.Build
import android.webkit.WebView
import androidx.annotation.RequiresApi

class WebViewDirectoryUtilP : WebViewDirectoryUtil {
    @RequiresApi(Build.VERSION_CODES.P)
    override fun updateDir(packageName: String) {
        val processName = Application.getProcessName()
        // Secondary processes get their own WebView data directory
        if (packageName != processName) WebView.setDataDirectorySuffix(processName)
    }
}
