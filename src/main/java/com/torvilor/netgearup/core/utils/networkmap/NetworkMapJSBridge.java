package com.torvilor.netgearup.core.utils.networkmap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.utils.NtgrLogger;

/**
 * Object the network map page reaches as JSBridgePlugin: a tap on a node of the map is handed to
 * the listener, on the main thread, with the node's MAC address and name.
 */
public class NetworkMapJSBridge {
    private static final String TAG = "NetworkMapJSBridge";

    /** Told which node of the map was tapped. */
    public interface NetworkMapNodeClickListener {
        void onNetworkMapNodeCLick(@NonNull String nodeMacAddress, @NonNull String nodeName);
    }

    @NonNull
    private final Context context;
    @NonNull
    private final WebView webView;
    @NonNull
    private final NetworkMapNodeClickListener listener;
    @NonNull
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NetworkMapJSBridge(@NonNull Context context, @NonNull WebView webView, @NonNull NetworkMapNodeClickListener listener) {
        this.context = context;
        this.webView = webView;
        this.listener = listener;
    }

    /** Called by the page (on the bridge thread) when a node is tapped. */
    @JavascriptInterface
    public void onNodeClick(@Nullable String nodeMacAddress, @Nullable String nodeName) {
        NtgrLogger.ntgrLog(TAG, "onNodeClick " + nodeMacAddress + " " + nodeName);
        final String mac = nodeMacAddress != null ? nodeMacAddress : "";
        final String name = nodeName != null ? nodeName : "";
        mainHandler.post(() -> listener.onNetworkMapNodeCLick(mac, name));
    }
}
