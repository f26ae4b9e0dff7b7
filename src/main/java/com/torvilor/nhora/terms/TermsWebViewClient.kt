package com.torvilor.nhora.terms

import android.content.Context
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torvilor.netgearup.core.utils.NetworkUtils

/**
 * Loads a legal document into the sheet's web view: its page on the cloud when there is internet,
 * else (or when the page fails to load) the copy bundled in the app.
 */
class TermsWebViewClient(private val context: Context, private val type: TermsValues.Type) : WebViewClient() {

    fun loadUrlStarted(webView: WebView) {
        if (NetworkUtils.isInternetAvailable(context)) {
            webView.loadUrl(type.getDefaultUrl())
        } else {
            webView.loadUrl(type.getLocal())
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame && request.url.toString() != type.getLocal()) {
            view.loadUrl(type.getLocal())
        }
    }
}
