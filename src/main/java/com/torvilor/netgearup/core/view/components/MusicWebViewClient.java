package com.torvilor.netgearup.core.view.components;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

/**
 * WebViewClient of the router music page: answers the page's HTTP authentication request with the
 * router admin credentials, so the user is not asked for them again.
 */
public class MusicWebViewClient extends WebViewClient {

    @Nullable
    private final String username;
    @Nullable
    private final String password;

    public MusicWebViewClient(@Nullable String username, @Nullable String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (username != null && password != null && handler.useHttpAuthUsernamePassword()) {
            handler.proceed(username, password);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }
}
