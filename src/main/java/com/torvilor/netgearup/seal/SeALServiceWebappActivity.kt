/*
 * Shows one service's web app in a WebView built in code, with a progress bar over it. onCreate
 * reads the service name, turns on JavaScript, DOM storage and file access, and registers
 * SeALBridgeJS as "SeALBridge". It then hands the WebView to seALDownloadManager to load the web
 * app. The bridge uses showGBLoader and hideGBLoader to show or hide the loader. onDestroy
 * unregisters the bridge and destroys the WebView before the activity itself is torn down.
 */
package com.torvilor.netgearup.seal

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.view.BaseActivity
import com.torvilor.netgearup.seal.bridge.SeALBridgeJS

/**
 * Shows the web app of one service (name in the "service_name" extra) with the bridge it talks
 * to the app through, and a loader the bridge shows while the web app waits for data.
 */
class SeALServiceWebappActivity : BaseActivity() {

    private var serviceName: String = ""
    private lateinit var webView: WebView
    private lateinit var loader: ProgressBar

    fun getServiceName(): String = serviceName

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra the name is empty, and the empty name goes unchanged to the logger,
        // the bridge and the download manager.
        serviceName = intent?.getStringExtra(EXTRA_SERVICE_NAME) ?: ""
        NtgrLogger.ntgrLog(CLASS_NAME, "onCreate service: $serviceName")
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowFileAccess = true
        // Registered before anything is loaded, because WebView exposes an added interface to
        // pages loaded after the call.
        webView.addJavascriptInterface(SeALBridgeJS(this, webView, serviceName), BRIDGE_NAME)
        loader = ProgressBar(this)
        loader.visibility = View.GONE
        val root = FrameLayout(this)
        root.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Added after the WebView, so the FrameLayout draws it on top, centred.
        root.addView(loader, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setContentView(root)
        seALDownloadManager.getWebAppPath(webView, serviceName)
    }

    fun showGBLoader() {
        loader.visibility = View.VISIBLE
    }

    fun hideGBLoader() {
        loader.visibility = View.GONE
    }

    override fun onDestroy() {
        webView.removeJavascriptInterface(BRIDGE_NAME)
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        private const val CLASS_NAME = "SeALServiceWebappActivity"
        const val EXTRA_SERVICE_NAME = "service_name"
        private const val BRIDGE_NAME = "SeALBridge"
    }
}
