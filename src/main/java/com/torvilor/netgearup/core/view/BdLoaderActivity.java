/*
 * Shows a loading screen that plays a bundled HTML spinner in a transparent WebView. The optional
 * text above and below the spinner and a logo are taken from intent extras. onCreate registers the
 * activity with navController and applies the launching intent. onNewIntent applies the extras
 * again when an existing instance receives a new intent. Back destroys the WebView and cancels the
 * pending armor API request.
 */
package com.torvilor.netgearup.core.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.handler.ArmorHandlerImpl;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;

public class BdLoaderActivity extends BaseActivity {

    private TextView msgTvUp, msgTvDown;
    private WebView loaderWebview;
    private ImageView bdLogoIv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        setContentView(R.layout.activity_custom_loader);
        NtgrLogger.ntgrLog("BdLoaderActivity", "onCreate");
        // Registration happens before the views are looked up, so navController can reach this
        // instance from the start.
        navController.registerBdLoaderActivity(this);
        msgTvUp = findViewById(R.id.above_txt);
        msgTvDown = findViewById(R.id.below_txt);
        loaderWebview = findViewById(R.id.loader_web_view);
        bdLogoIv = findViewById(R.id.bd_logo);
        TextView backBtn = findViewById(R.id.back_btn);

        backBtn.setOnClickListener(view -> onBackPressed());

        // The cache is cleared before the asset spinner page loads, and JavaScript is enabled for
        // its animation.
        loaderWebview.clearCache(true);
        loaderWebview.reload();
        loaderWebview.loadUrl("file:///android_asset/rebootanim/load_spineer.html");
        loaderWebview.getSettings().setUseWideViewPort(false);
        loaderWebview.getSettings().setJavaScriptEnabled(true);
        loaderWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        loaderWebview.setBackgroundColor(Color.TRANSPARENT);
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        NtgrLogger.ntgrLog("BdLoaderActivity", "onNewIntent");
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NtgrLogger.ntgrLog("BdLoaderActivity", "onResume method called");
    }

    @Override
    public void onBackPressed() {

        // The WebView is destroyed only after super.onBackPressed; the null check covers a press
        // before the view was assigned.
        super.onBackPressed();

        if (loaderWebview != null) {
            loaderWebview.destroy();
        }
        // Unregistering the callback handler and cancelling the request keeps a late API result
        // from acting on a closed loader.
        deviceAPIController.unRegisterUpBackendArmorApiCallbackHandler("");
        ArmorHandlerImpl.getInstance().cancelApiRequest();
    }

    private void handleIntent(@Nullable Intent intent) {
        NtgrLogger.ntgrLog("BdLoaderActivity", "handleIntent");
        if (intent == null) {
            NtgrLogger.ntgrLog("BdLoaderActivity", "handleIntent: intent is null");
            return;
        }
        String below = intent.getStringExtra("belowMessage");
        String above = intent.getStringExtra("aboveMessage");
        boolean isShowLogo = intent.getBooleanExtra("showLogo", false);

        NtgrLogger.ntgrLog("BdLoaderActivity", "handleIntent: above = " + above + " below = " + below + " logo = " + isShowLogo);
        // An empty or absent extra leaves its text view unchanged, so text from an earlier intent
        // can remain visible.
        if (!TextUtils.isEmpty(above)) {
            msgTvUp.setVisibility(View.VISIBLE);
            msgTvUp.setText(above);
        }
        if (!TextUtils.isEmpty(below)) {
            msgTvDown.setVisibility(View.VISIBLE);
            msgTvDown.setText(below);
        }
        // The logo is hidden unless showLogo is true, since the extra defaults to false.
        bdLogoIv.setVisibility(isShowLogo ? View.VISIBLE : View.GONE);
    }
}
