/*
 * Shows a support article in a WebView, taking either a full URL or an article id from the
 * starting intent. An id is turned into a path under the app's bundled assets; a URL flagged as
 * external is loaded as given. If the main page of an external article fails to load, the WebView
 * is hidden and a dialog closes the activity.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.torvilor.netgearup.R;

/**
 * Show Support Mobile URL
 */
public class SupportActivity extends BaseActivity {
    /**
     * Intent extra keys: one for the URL or article id, one for a flag marking it as external.
     */
    public static final String EXTRA_ARTICLE_URL = "EXTRA_ARTICLE_URL", EXTRA_ARTICLE_EXTERNAL = "EXTRA_ARTICLE_EXTERNAL ";
    protected @Nullable
    WebView webview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        // Article id will be passed as extra at the start of this activity
        Bundle bundle = this.getIntent().getExtras();
        // Defaults used when the intent has no extras: an empty id, so nothing is loaded, and not
        // external.
        String articleId = "";
        Boolean wasArticleExternal = false;
        if (bundle != null) {
            articleId = bundle.getString(EXTRA_ARTICLE_URL, "");
            wasArticleExternal = bundle.getBoolean(EXTRA_ARTICLE_EXTERNAL,false);
        }

        // A final copy lets the anonymous WebViewClient read the flag.
        final Boolean wasArticleExternal1 = wasArticleExternal;
        final SupportActivity thisActivity = this;
        webview = findViewById(R.id.support_webview);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // This overload reports errors for any resource of the page; only a failed
                // main frame raises the dialog. Errors on local asset pages get no dialog.
                if (Boolean.TRUE.equals(wasArticleExternal1) && request.isForMainFrame()) {
                    // The failed page is hidden behind the dialog, and OK finishes the whole
                    // activity.
                    webview.setVisibility(View.INVISIBLE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(thisActivity);
                    builder.setTitle(getString(R.string.error));
                    builder.setMessage(getString(R.string.error_support_article_not_loaded));
                    builder.setPositiveButton(android.R.string.ok,
                            (di, i) -> thisActivity.finish());
                    builder.show();
                }
            }
        });

        webview.getSettings().setJavaScriptEnabled(true);

        // An empty id leaves the WebView blank.
        if (!articleId.equals("")) {
            String url = articleId;
            if (!Boolean.TRUE.equals(wasArticleExternal1)) {
                // Non-external ids are appended to a fixed path inside the app's assets.
                url = "file:///android_asset/www/kb.torvilor.com/app/answers/detail/a_id/" + articleId;
            }
            webview.loadUrl(url);
        }
    }
}
