/*
 * Leaves WebView directories unchanged; chosen for SDK levels below P.
 */
package com.torvilor.nhora.core.utils

class WebViewDirectoryUtilNoOp : WebViewDirectoryUtil {
    override fun updateDir(packageName: String) {
        // No-op
    }
}
