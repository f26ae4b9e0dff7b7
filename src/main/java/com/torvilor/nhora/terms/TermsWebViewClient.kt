package com.torvilor.nhora.terms

import android.content.Context
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.torvilor.netgearup.core.utils.NetworkUtils

/**
 * Loads a legal document into the sheet's web view. The terms, privacy policy and analytics notice
 * load the address the screen's TermsViewModel gives (the app_legaldocurl flag's, else the page on
 * the cloud, or offline the copy bundled in the app); the other documents their page on the cloud
 * when there is internet, else their bundled copy. A page that fails to load falls back to the copy.
 */
class TermsWebViewClient(private val context: Context, private val type: TermsValues.Type) : WebViewClient() {

    fun loadUrlStarted(webView: WebView) {
        val owner = webView.findViewTreeLifecycleOwner()
        if (context is ComponentActivity && owner != null
            && (type == TermsValues.Type.TERMS || type == TermsValues.Type.PRIVACY || type == TermsValues.Type.DATA_PRIVACY)
        ) {
            val viewModel = ViewModelProvider(context)[TermsViewModel::class.java]
            val address = when (type) {
                TermsValues.Type.PRIVACY -> viewModel.privacyUrl
                TermsValues.Type.DATA_PRIVACY -> viewModel.dataPrivacyUrl
                else -> viewModel.termsUrl
            }
            address.observe(owner) { url -> webView.loadUrl(url) }
        } else if (NetworkUtils.isInternetAvailable(context)) {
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
