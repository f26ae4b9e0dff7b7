package com.torvilor.netgearup.core.view.components;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

/**
 * WebViewClient of the router music page: answers the HTTP authentication request of the page's own
 * host (the unit whose page it loads) with the router admin credentials, so the user is not asked
 * for them again; another host is asked as usual.
 */
public class MusicWebViewClient extends WebViewClient {

    @Nullable
    private final String host;
    @Nullable
    private final String username;
    @Nullable
    private final String password;

    public MusicWebViewClient(@Nullable String host, @Nullable String username, @Nullable String password) {
        this.host = host;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (this.host != null && this.host.equals(host) && username != null && password != null && handler.useHttpAuthUsernamePassword()) {
            handler.proceed(username, password);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }
}
