/*
 * Shows the YouTube terms page in a WebView with a back button, and offers a retry dialog when
 * there is no connection. onCreate fills the view fields in getIds before setting the listener and
 * WebView settings, because both of those steps use the fields. MyWebClient shows a progress
 * dialog when a page starts or a link is followed, and hides it when the page finishes or an error
 * arrives. Back presses walk the WebView's history first and leave the activity only when there is
 * none.
 */
package netgear.support.com.support_sdk.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.utils.Sp_Utility;

public class SP_YoutubeTermActivity extends Sp_BaseActivity {

    private static final String TAG = Sp_GuidedAssistanceWebpageActivity.class.getName();
    private WebView webView;
    private CustomFontTextView title;
    private ImageButton imageBtBack, image_bt_cases;
    /**
     * This is the start page, and the no-connection dialog's OK button reloads it.
     */
    private String youtubeTermLink = "https://www.youtube.com/t/terms";
    /**
     * getIds sets this to the activity itself, and the web client checks it before building dialog
     * text.
     */
    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp_youtube_term_fragment);
        getIds();
        setListener();
        initWebviewSettings();
        loadWebView(youtubeTermLink);
    }

    private void setListener() {
        imageBtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the WebView has history, back navigates inside the page. The title reset and the
        // default back handling run only when there is nothing to go back to.
        if (webView != null && webView.canGoBack())
            webView.goBack();
        else {
            title.setText(getResources().getString(R.string.sp_support));
            super.onBackPressed();
        }
    }

    private void getIds() {
        webView = findViewById(R.id.guided_assistance_webview);
        imageBtBack = findViewById(R.id.image_bt_back);
        image_bt_cases = findViewById(R.id.image_bt_cases);
        context = this;
        title = findViewById(R.id.title);

        // GONE removes the cases button from the layout as well as hiding it.
        image_bt_cases.setVisibility(View.GONE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebviewSettings() {
        // Text zoom is a percentage, so 200 draws text at twice the default size.
        webView.getSettings().setTextZoom(200);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Without this client, link taps would be handed to an external browser instead of staying
        // in this WebView.
        webView.setWebViewClient(new MyWebClient());
    }

    private class MyWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (context != null)
                showDialog(context.getResources().getString(R.string.sp_dialog_fetch_info));
        }

        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
            if (context != null)
                showDialog(context.getResources().getString(R.string.sp_dialog_fetch_info));

            // Loads every link in this same WebView and returns true, so the WebView does not also
            // handle the request itself.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This fires for errors on sub-resources as well as the main page, so a failed image
            // can close the dialog before the page finishes.
            if (!isFinishing())
                Sp_Utility.hideProgressDialog();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (!isFinishing())
                Sp_Utility.hideProgressDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // super is not called here, so hiding the dialog is the only action on finish.
            if (!isFinishing())
                Sp_Utility.hideProgressDialog();
        }
    }

    private void loadWebView(String url) {
        // Offline loads are not queued: the page loads only after the user taps OK in the dialog
        // and the connection check passes.
        if (Sp_Utility.isConnectingToInternet(this)) {
            webView.loadUrl(url);
        } else
            noInternetConnection(1);
    }

    private void noInternetConnection(final int apiCheck) {
        Sp_Utility.showOkCancelDialog(this, getString(R.string.sp_connection_failed), getString(R.string.sp_connection_failed_desc), true, "", "", new Sp_OkCancelCallbackInterface() {
            @Override
            public void onOkClick(Dialog dialog) {
                if (dialog.isShowing())
                    dialog.dismiss();

                // Only apiCheck 1 is ever passed, so OK retries the terms link. If the device is
                // still offline, loadWebView opens this same dialog again.
                if (apiCheck == 1)
                    loadWebView(youtubeTermLink);
                else
                    Sp_Utility.showErrorLog(TAG, "Not loaded");
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });
    }

    public CustomFontTextView getToolbarTitle() {
        if (title != null)
            return title;

        return null;
    }

    private void showDialog(String message) {
        // An empty message falls back to the fetch-info text, though both callers in MyWebClient
        // already pass that string.
        if (message.equalsIgnoreCase("") && !isFinishing())
            Sp_Utility.showProgressDialog(this, getString(R.string.sp_dialog_fetch_info), false );
        else
            Sp_Utility.showProgressDialog(this, message, false );
    }
}
