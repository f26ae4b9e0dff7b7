/*
 * Displays a network map in a WebView that loads a bundled HTML page and pushes satellite data
 * from NetworkMapViewModel into it. onViewCreated configures the WebView and loads index.html, and
 * onResume or a swipe asks the view model to refresh. A non-null loadSatellite value is passed to
 * the page's reloadData function and sets isNeedToRendered. The next onPageFinished then calls
 * viewModel.load() once and clears the flag. The uiState flow either shows an error toast or hands
 * the state back to updateUI, and the registered JS bridge forwards node clicks from the page to
 * viewModel.nodeClickListener.
 */
package com.torvilor.nhora.dashboard.topology

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.networkmap.NetworkMapJSBridge
import com.torvilor.netgearup.databinding.FragmentNetworkMapBinding
import com.torvilor.nhora.core.TransitionTracker
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class NetworkMapFragment :
        Hilt_NetworkMapFragment<NetworkMapViewModel, FragmentNetworkMapBinding>(), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Log tag shared by the fragment and the nested ChromeClient, which can read it through
         * the companion object.
         */
        private const val CLASS_NAME = "NetworkMapFragment"
    }

    @Inject
    lateinit var routerStatusModel: RouterStatusModel
   /**
    * Set after satellite data is pushed to the page and consumed by onPageFinished, so each push
    * causes at most one viewModel.load() call.
    */
   private var isNeedToRendered = false


    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * while the fragment exists.
     */
    override val newViewModel: NetworkMapViewModel by viewModels()
    override val layoutId: Int = R.layout.fragment_network_map
    /**
     * Attaches the view model to the layout and registers observers tied to viewLifecycleOwner.
     */
    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
        setObserver()
    }

    override fun start() {
        super.start()
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialiseWebView()
        // The fragment itself handles pull-to-refresh through onRefresh.
        binding.swipeRefreshLayout.setOnRefreshListener(this)

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one, so the map reloads whenever the screen
        // comes back to the foreground.
        viewModel.refresh()
    }

    override fun onStop() {
        super.onStop()
        // Passing true also removes disk-cached files, so the page and its resources are fetched
        // again on the next load.
        binding.networkMapWebview.clearCache(true)
    }

    //webchrome client to support for console Logs
    class ChromeClient : WebChromeClient() {
        /**
         * Returning true marks the message as handled, so only this log line records it.
         */
        override fun onConsoleMessage(msg: ConsoleMessage): Boolean {
            NtgrLogger.ntgrLog(
                CLASS_NAME,
                " FRO_MJS_CONSOLE  console message = " + msg.message() + "  " + " line number " + msg.lineNumber() + "   sourceId  = " + msg.sourceId()
            )
            return true
        }

        /**
         * Every JavaScript confirm() is accepted at once without showing a dialog, and returning
         * true tells the WebView the client handled it.
         */
        override fun onJsConfirm(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            NtgrLogger.ntgrLog(
                CLASS_NAME,
                "onJsConfirm: url $url   message $message  JsResult $result"
            )
            result.confirm()
            return true
        }
    }

    private fun setObserver() {
    //handles the error while trying to nodes list from topology api
    viewModel.showError.observe(viewLifecycleOwner) { resId ->
        resId?.let {
            // A null resource id is ignored, so clearing showError shows nothing.
            Toast.makeText(activity, getString(resId), Toast.LENGTH_LONG).show()
        }
    }
    viewModel.loadSatellite.observe(viewLifecycleOwner) {
        if (it!=null) {
            NtgrLogger.ntgrLog(CLASS_NAME, "  reloading the html page ")
            // The cache is cleared, then the data is sent, then the flag is set, so the following
            // onPageFinished reacts to this push.
            binding.networkMapWebview.clearCache(true)
            loadSatelliteData(it)
            isNeedToRendered = true
        }

    }

    // Collected only while the view is at least STARTED and cancelled with the view lifecycle, so
    // no toast or update fires for a hidden or destroyed view.
    viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach { state ->
        NtgrLogger.ntgrLog(CLASS_NAME, "observed uiState change, ${state.isLoading}, ${state.satellites.size}")
        if (state.isLoading) {
            // nothing is rendered while loading
        } else {
            // An error takes precedence: when errorMessage is set, updateUI is skipped for that
            // state.
            state.errorMessage?.let { resId ->
                Toast.makeText(activity, resId, Toast.LENGTH_LONG).show()
            } ?: run {
                viewModel.updateUI(state)
            }
        }
    }.launchIn(viewLifecycleOwner.lifecycleScope)
}
    /**
     * The string is inserted verbatim as the argument, so it must be a valid JavaScript
     * expression; for example "[1,2]" runs reloadData([1,2]).
     */
    private fun loadSatelliteData(satelliteInputJS :String){
        lifecycleScope.launch {

            binding.networkMapWebview.evaluateJavascript("reloadData($satelliteInputJS)", null)


            // evaluateJavascript runs asynchronously, so the transition mark is ended once the
            // script is issued, not when the page finishes rendering.
            TransitionTracker.get().end("Screen_NetworkMap")



        }
    }
    @SuppressLint("SetJavaScriptEnabled")
    private fun initialiseWebView() {
        with(binding.networkMapWebview) {
            //here clears the cache for every launch
            clearCache(true)
            settings.javaScriptEnabled = true
            with(settings) {
                javaScriptEnabled = true
                useWideViewPort = true
                allowFileAccess = true
                allowContentAccess = true
                userAgentString =
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.95 Safari/537.36"

                domStorageEnabled = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                setSupportZoom(false)
                // Together with the clearCache calls, this makes the asset page load without
                // reusing cached content.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            computeScroll()
            isScrollContainer = true
            clearCache(true)
            clearHistory()
            if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                NtgrLogger.ntgrLog(
                    CLASS_NAME,
                    "onCreate: setWebContentsDebuggingEnabled "
                )
                // This static switch affects every WebView in the process, not only this one.
                WebView.setWebContentsDebuggingEnabled(true)
            }

            // Exposes the bridge to page scripts under the name JSBridgePlugin, handing it the
            // context, this WebView and the view model's node click listener.
            addJavascriptInterface(
                NetworkMapJSBridge(
                    context,
                    this,
                    viewModel.nodeClickListener
                ), "JSBridgePlugin"
            )
            webChromeClient = ChromeClient()
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    NtgrLogger.ntgrLog(
                        CLASS_NAME,
                        "WebClient  onPageFinished: "
                    )
                    // Resetting the flag right after load() keeps later page-finished events from
                    // loading again until new satellite data arrives.
                    if (isNeedToRendered)
                    {
                        viewModel.load()
                        isNeedToRendered = false
                    }
                }

                override fun onPageCommitVisible(view: WebView, url: String) {
                    super.onPageCommitVisible(view, url)
                    NtgrLogger.ntgrLog(
                        CLASS_NAME,
                        "WebClient onPageCommitVisible: "
                    )
                }
            }

            // The page loaded here must define the reloadData function that loadSatelliteData
            // calls.
            loadUrl("file:///android_asset/networkmap/index.html")
            NtgrLogger.ntgrLog(
                CLASS_NAME,
                "initialiseWebView: index html loaded "
            )
        }
    }

    /**
     * Called by SwipeRefreshLayout on a pull gesture, and it uses the same viewModel.refresh()
     * path as onResume.
     */
    override fun onRefresh() {
        NtgrLogger.ntgrLog("NetworkMapFragment", "refresh called in fragment")
        binding.swipeRefreshLayout.isRefreshing = true
        viewModel.refresh()
        binding.swipeRefreshLayout.isRefreshing = false
    }


}
