/*
 * Picks a WebView data directory updater by SDK level: on P (API 28) and later a real one, below
 * it a no-op.
 */
package com.torvilor.nhora.core.utils

import android.os.Build
import kotlin.jvm.JvmStatic

interface WebViewDirectoryUtil {

    fun updateDir(packageName: String)

    companion object {
        @JvmStatic
        fun getUtil(sdkVersion: Int): WebViewDirectoryUtil {
            return if (sdkVersion >= Build.VERSION_CODES.P) WebViewDirectoryUtilP()
            else WebViewDirectoryUtilNoOp()
        }
    }
}
